package uk.co.valroro.lib.pageelement

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A holder for one kind of [PageElement]; [item] is the last bound element. */
abstract class PageElementViewHolder<Model : PageElement>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: Model? = null
        private set

    open fun bind(item: Model, @LayoutRes viewType: Int, payloads: List<Any>) {
        this.item = item
    }
}

/**
 * Makes holders for the elements it claims. The view type is the layout resource; [create] gets
 * the view inflated from it.
 */
interface PageElementViewHolderFactory {
    @LayoutRes
    fun layoutResFor(item: PageElement): Int?

    fun <Model : PageElement> create(parent: View, @LayoutRes viewType: Int): PageElementViewHolder<Model>?
}

/** The factories an adapter asks, in the order they were added. */
class ViewHolders {
    private val factories = mutableListOf<PageElementViewHolderFactory>()

    fun addFactory(factory: PageElementViewHolderFactory) {
        factories += factory
    }

    @LayoutRes
    fun layoutResFor(item: PageElement): Int =
        factories.firstNotNullOfOrNull { it.layoutResFor(item) }
            ?: error("No view holder registered for ${item::class.java.name}")

    fun <Model : PageElement> create(view: View, @LayoutRes viewType: Int): PageElementViewHolder<Model> =
        factories.firstNotNullOfOrNull { it.create<Model>(view, viewType) }
            ?: error("No view holder for view type $viewType")
}
