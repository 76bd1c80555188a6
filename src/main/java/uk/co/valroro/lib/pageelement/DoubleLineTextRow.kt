/*
 * Defines a list row with a main text and an optional call-to-action text, and registers the view
 * holder that shows it in a PageElement adapter. The register extension adds a factory that claims
 * these rows by their layout resource. The holder binds each SetText in a coroutine and hides any
 * text view whose SetText is null.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.valroro.lib.resources.R

/**
 * A header row: a text and an optional call-to-action text beside it. Clicks on the
 * call-to-action report this row's key.
 */
class DoubleLineTextRow<Key : PageElement.Key>(
    override val key: Key,
    val text: SetText? = null,
    val cta: SetText? = null
) : PageElement() {

    companion object {
        /** Registers the holder for these rows; [onCtaClick] gets the row's key. */
        fun ViewHolders.register(onCtaClick: ((PageElement.Key) -> Unit)? = null) {
            // The factory matches rows by type in layoutResFor and by layout id in create, so both
            // must refer to the same layout.
            addFactory(object : PageElementViewHolderFactory {
                override fun layoutResFor(item: PageElement): Int? =
                    if (item is DoubleLineTextRow<*>) R.layout.double_line_text_row else null

                override fun <Model : PageElement> create(
                    parent: View,
                    @LayoutRes viewType: Int
                ): PageElementViewHolder<Model>? {
                    if (viewType != R.layout.double_line_text_row) return null
                    // The cast is unchecked. The holder is typed for DoubleLineTextRow and only
                    // receives items whose view type this factory claimed.
                    @Suppress("UNCHECKED_CAST")
                    return ViewHolder(parent, onCtaClick) as PageElementViewHolder<Model>
                }
            })
        }
    }

    class ViewHolder(
        itemView: View,
        private val onCtaClick: ((PageElement.Key) -> Unit)?
    ) : PageElementViewHolder<DoubleLineTextRow<PageElement.Key>>(itemView) {

        private val text: TextView = ViewCompat.requireViewById(itemView, R.id.doubleLineText)
        private val cta: TextView = ViewCompat.requireViewById(itemView, R.id.doubleLineCta)
        /**
         * Keeps at most one running bind per text view. A recycled holder cancels the previous
         * row's bind before starting a new one.
         */
        private val bindJobs = HashMap<TextView, Job>()

        init {
            // Reads item at click time, so a click reports the key of the row last bound. Before
            // any bind, a click reports nothing.
            cta.setOnClickListener { item?.let { onCtaClick?.invoke(it.key) } }
        }

        private fun bindSetText(view: TextView, setText: SetText?) {
            bindJobs.remove(view)?.cancel()
            if (setText == null) {
                view.isGone = true
            } else {
                view.isVisible = true
                // With Main.immediate, the bind starts synchronously when already on the main
                // thread; only a SetText that suspends finishes later.
                bindJobs[view] = CoroutineScope(Dispatchers.Main.immediate).launch { setText.bindTo(view) }
            }
        }

        override fun bind(item: DoubleLineTextRow<PageElement.Key>, @LayoutRes viewType: Int, payloads: List<Any>) {
            super.bind(item, viewType, payloads)
            bindSetText(text, item.text)
            bindSetText(cta, item.cta)
        }
    }
}
