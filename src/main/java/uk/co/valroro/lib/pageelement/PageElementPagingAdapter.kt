/*
 * Shows paged PageElements by asking ViewHolders for each item's layout resource, which also
 * serves as the view type. It then inflates that layout and asks the same ViewHolders for the
 * holder. Diffing is delegated to each element's key.
 */
package uk.co.valroro.lib.pageelement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/** Paged list of [PageElement]s, each shown by the holder its registered factory makes. */
class PageElementPagingAdapter(
    private val viewHolders: ViewHolders
) : PagingDataAdapter<PageElement, PageElementViewHolder<PageElement>>(DIFF) {

    override fun getItemViewType(position: Int): Int {
        // A null item (a placeholder) reports 0. A non-null item that no factory claims makes
        // layoutResFor throw.
        val item = getItem(position) ?: return 0
        return viewHolders.layoutResFor(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageElementViewHolder<PageElement> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return viewHolders.create(view, viewType)
    }

    /**
     * Routes to the payload overload with an empty list, so holders only implement one bind.
     */
    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int, payloads: List<Any>) {
        // Placeholder positions are skipped, so the holder keeps its last bound item.
        val item = getItem(position) ?: return
        holder.bind(item, holder.itemViewType, payloads)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PageElement>() {
            override fun areItemsTheSame(oldItem: PageElement, newItem: PageElement) =
                oldItem.key.areItemsTheSame(newItem.key)

            override fun areContentsTheSame(oldItem: PageElement, newItem: PageElement) =
                oldItem.key.areContentsTheSame(newItem.key)
        }

        /** An adapter whose holders [configure] registers. */
        fun create(configure: (ViewHolders) -> Unit): PageElementPagingAdapter =
            PageElementPagingAdapter(ViewHolders().also(configure))
    }
}
