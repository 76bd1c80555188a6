/*
 * Builds and registers list rows with an optional leading image, up to two lines of text and an
 * optional trailing image, with no menu. A register call adds a factory that gives every
 * GenericRow the layout for its image dimension. The factory creates a GenericRowViewHolder only
 * for the layout of the dimension it was registered with, then sizes the holder's primary image in
 * pixels. Binding shows each part only when the row supplies it and reports row clicks to the
 * registered callback with the row's key.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch
import uk.co.valroro.lib.resources.R

class GenericRow<Key : PageElement.Key>(
    override val key: Key,
    val image: SetImage? = null,
    val primaryText: SetText? = null,
    val secondaryText: SetText? = null,
    val secondaryImage: SetImage? = null,
    val imageDimension: ImageDimension = ImageDimension.RECT
) : PageElement() {

    companion object {

        /**
         * The result also serves as the view type, so the two dimensions must map to different
         * layouts for create to tell them apart.
         */
        @LayoutRes
        private fun layoutFor(
            imageDimension: ImageDimension
        ): Int = when (imageDimension) {
            ImageDimension.RECT -> R.layout.genericRowRect
            ImageDimension.GROUP -> R.layout.genericRowGroup
        }

        private fun genericRow(
            holders: ViewHolders,
            @LayoutRes layoutRes: Int,
            imageDimension: ImageDimension,
            onRowClick: ((PageElement.Key) -> Unit)? = null,
            onCreated: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            holders.addFactory(object : PageElementViewHolderFactory {
                // Answers for any GenericRow regardless of this factory's dimension; other
                // elements get null.
                override fun layoutResFor(item: PageElement): Int? = if (item is GenericRow<*>) {
                    GenericRow.layoutFor(item.imageDimension)
                } else {
                    null
                }

                override fun <Model : PageElement> create(
                    parent: View,
                    @LayoutRes viewType: Int
                ): PageElementViewHolder<Model>? {
                    // A GenericRow whose dimension maps to a different layout gets null from this
                    // factory.
                    return if (viewType == layoutRes) {
                        val holder = GenericRowViewHolder(
                            parent,
                            onRowClick
                        )
                        // Called before the primary image is resized, with the holder still
                        // unbound.
                        onCreated?.invoke(holder)
                        // Only the primary image is sized from the dimension; the secondary image
                        // keeps the size from its layout. Reassigning the params applies the
                        // change.
                        with(Density(parent.context)) {
                            val params = holder.primaryImage.layoutParams as ConstraintLayout.LayoutParams
                            params.width = imageDimension.width.roundToPx()
                            params.height = imageDimension.height.roundToPx()
                            holder.primaryImage.layoutParams = params
                        }
                        // The cast holds because this factory only builds holders for a layout
                        // that layoutResFor gives to GenericRow items.
                        @Suppress("UNCHECKED_CAST")
                        return holder as PageElementViewHolder<Model>
                    } else {
                        null
                    }
                }
            })
        }

        fun ViewHolders.register(
            imageDimension: ImageDimension = ImageDimension.RECT,
            onRowClick: ((PageElement.Key) -> Unit)? = null,
            onCreated: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            genericRow(
                holders = this,
                layoutRes = layoutFor(imageDimension),
                imageDimension = imageDimension,
                onRowClick = onRowClick,
                onCreated = onCreated
            )
        }
    }

    class GenericRowViewHolder(
        itemView: View,
        private val onRowClick: ((PageElement.Key) -> Unit)?
    ) : PageElementViewHolder<GenericRow<PageElement.Key>>(itemView) {

        /**
         * Public so the factory can size it.
         */
        val primaryImage: ImageView = itemView.findViewById(R.id.primaryImage)
        private val secondaryImage: ImageView = itemView.findViewById(R.id.secondaryImage)
        private val primaryText: TextView = itemView.findViewById(R.id.primaryText)
        private val secondaryText: TextView = itemView.findViewById(R.id.secondaryText)

        /**
         * Captured in sp once, at construction, so every bind can restore the original sizes.
         * textSize reads pixels, while assigning a float writes sp.
         */
        private val primaryTextSize = with(Density(itemView.context)) { primaryText.textSize.toSp().value }
        private val secondaryTextSize = with(Density(itemView.context)) { secondaryText.textSize.toSp().value }

        init {
            // Without a callback, no click listener is set on the row.
            onRowClick?.let {
                itemView.setOnClickListener { onRowClickListener(view = it) }
            }
        }

        private fun bindSetText(
            textView: TextView,
            text: SetText?
        ) {
            // A missing text is made gone so it takes no space.
            if (text == null) {
                textView.isGone = true
            } else {
                textView.isVisible = true
                // The text fills in later, in a scope tied to the item view; visibility is settled
                // first so bind can read it at once.
                itemView.autoDisposeScope.launch {
                    text.bindTo(textView)
                }
            }
        }

        override fun bind(item: GenericRow<PageElement.Key>, @LayoutRes viewType: Int, payloads: List<Any>) {
            super.bind(item, viewType, payloads)
            // Each image is hidden when its field is null and is loaded only when present.
            primaryImage.isVisible = item.image != null
            item.image?.loadInto(primaryImage)
            secondaryImage.isVisible = item.secondaryImage != null
            item.secondaryImage?.loadInto(secondaryImage)
            // The size choice below must come after the primary text is bound, since it reads the
            // visibility set there.
            bindSetText(primaryText, item.primaryText)
            bindSetText(secondaryText, item.secondaryText)
            // Without a primary text the secondary text takes its size
            secondaryText.textSize = if (primaryText.isVisible) {
                // For example, a row with only a secondary text shows it at the primary size, and
                // a later bind with both texts puts it back to its own stored size.
                secondaryTextSize
            } else {
                primaryTextSize
            }
        }

        private fun onRowClickListener(view: View) {
            invokeRowClick(view = view)
        }

        private fun invokeRowClick(view: View) {
            // item is the last row bound through the base class; before any bind, the click does
            // nothing.
            item?.also { item ->
                onRowClick?.invoke(item.key)
            }
        }
    }
}
