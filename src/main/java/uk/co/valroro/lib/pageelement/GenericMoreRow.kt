/*
 * Builds and registers list rows that show an optional image, up to two lines of text and an
 * overflow button that opens a popup menu. A register call adds a factory to ViewHolders. The
 * factory maps each GenericMoreRow to a layout chosen by its image dimension. For its own layout
 * it creates a GenericMoreRowViewHolder and sizes the holder's icon. Binding shows or hides each
 * part according to which fields the row sets, rebuilds the menu, and passes row clicks and menu
 * selections to the registered callbacks with the row's key.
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
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ViewExt
import kotlin.math.roundToInt

class GenericMoreRow<Key : PageElement.Key>(
    override val key: Key,
    val image: SetImage? = null,
    val primaryText: SetText? = null,
    val secondaryText: SetText? = null,
    val menuItems: List<ThemedPopupMenu.Item> = listOf(),
    val imageDimension: ImageDimension = ImageDimension.RECT
) : PageElement() {

    companion object {

        /**
         * The layout chosen here also serves as the view type that create compares against, so the
         * two dimensions must map to different layouts for create to tell them apart.
         */
        @LayoutRes
        private fun layoutFor(
            imageDimension: ImageDimension
        ): Int = when (imageDimension) {
            ImageDimension.RECT -> R.layout.genericMoreRowRect
            ImageDimension.GROUP -> R.layout.genericMoreRowGroup
        }

        private fun genericMoreRow(
            holders: ViewHolders,
            @LayoutRes layoutRes: Int,
            imageDimension: ImageDimension,
            onRowClick: ((PageElement.Key) -> Unit)? = null,
            onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)? = null,
            onCreated: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            holders.addFactory(object : PageElementViewHolderFactory {
                // Reports the layout of any GenericMoreRow, whatever dimension this factory was
                // registered with, and null for any other element.
                override fun layoutResFor(item: PageElement): Int? = if (item is GenericMoreRow<*>) {
                    GenericMoreRow.layoutFor(item.imageDimension)
                } else {
                    null
                }

                override fun <Model : PageElement> create(
                    parent: View,
                    @LayoutRes viewType: Int
                ): PageElementViewHolder<Model>? {
                    // Only the layout of this factory's own dimension is built here; a
                    // GenericMoreRow whose dimension maps to another layout gets null from this
                    // factory.
                    return if (viewType == layoutRes) {
                        // The view passed in becomes the holder's item view, and every holder this
                        // factory creates shares the same callbacks.
                        val holder = GenericMoreRowViewHolder(
                            parent,
                            onRowClick,
                            onMenuItemClick
                        )
                        // onCreated runs before the icon is resized below, while the holder is
                        // still unbound.
                        onCreated?.invoke(holder)
                        // Converts the dimension's Dp size to pixels for the current screen, e.g.
                        // 40dp at density 2.0 gives 80 px; reassigning the params applies the
                        // change.
                        with(Density(parent.context)) {
                            val params = holder.icon.layoutParams as ConstraintLayout.LayoutParams
                            params.width = imageDimension.width.roundToPx()
                            params.height = imageDimension.height.roundToPx()
                            holder.icon.layoutParams = params
                        }
                        // The cast holds because this factory only builds holders for its own
                        // layout, and layoutResFor gives that layout only to GenericMoreRow items.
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
            onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)? = null,
            onCreated: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            genericMoreRow(
                holders = this,
                layoutRes = layoutFor(imageDimension),
                imageDimension = imageDimension,
                onRowClick = onRowClick,
                onMenuItemClick = onMenuItemClick,
                onCreated = onCreated
            )
        }

        /** Registers the rows of both image dimensions. */
        fun ViewHolders.registerWithDefaultDimension(
            onItemClicked: ((PageElement.Key) -> Unit)? = null,
            onMenuItemClicked: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)? = null
        ) {
            // Each dimension gets its own factory with the same two callbacks and no onCreated
            // hook.
            ImageDimension.entries.forEach { dimension ->
                register(imageDimension = dimension, onRowClick = onItemClicked, onMenuItemClick = onMenuItemClicked)
            }
        }
    }

    class GenericMoreRowViewHolder(
        itemView: View,
        private val onRowClick: ((PageElement.Key) -> Unit)?,
        private val onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)?
    ) : PageElementViewHolder<GenericMoreRow<PageElement.Key>>(itemView) {

        /**
         * Public so the factory can set its size after construction.
         */
        val icon: ImageView = itemView.findViewById(R.id.icon)
        private val primaryText: TextView = itemView.findViewById(R.id.primaryText)
        private val secondaryText: TextView = itemView.findViewById(R.id.secondaryText)
        private val more: View = itemView.findViewById(R.id.more)

        /**
         * Sizes are read once, from the inflated layout, before any bind changes them.
         * TextView.textSize reads pixels, while assigning a plain float sets sp, so both are kept
         * in sp: for example, 42 px at a scaled density of 2.625 is stored as 16 sp.
         */
        private val primaryTextSize = with(Density(itemView.context)) { primaryText.textSize.toSp().value }
        private val secondaryTextSize = with(Density(itemView.context)) { secondaryText.textSize.toSp().value }
        /**
         * Replaced on every bind and null until the first one, so a tap on the overflow button
         * before binding shows nothing.
         */
        private var popupMenu: ThemedPopupMenu? = null

        init {
            more.setOnClickListener { onMoreClickListener(view = it) }
            // Keeps the overflow button at a 48dp touch target
            ViewExt.setMinTouchSize(more, (Density(itemView.context).density * 48).roundToInt())
            // A row click listener is attached only when a callback was given.
            onRowClick?.let {
                itemView.setOnClickListener { onRowClickListener(view = it) }
            }
        }

        private fun bindMenu(item: GenericMoreRow<PageElement.Key>) {
            // With no menu items the button is hidden, but a menu is still built.
            more.isVisible = item.menuItems.isNotEmpty()
            popupMenu = ThemedPopupMenu(
                more,
                item.menuItems
            ).also { menu ->
                menu.setOnItemSelectedListener {
                    onMenuItemSelected(
                        item = item,
                        menuItem = it
                    )
                }
            }
        }

        private fun bindSetText(
            textView: TextView,
            text: SetText?
        ) {
            if (text == null) {
                // Gone rather than invisible, so an absent text takes no space in the row.
                textView.isGone = true
            } else {
                textView.isVisible = true
                // The text is filled in by a coroutine scoped to the item view and may arrive
                // after bind returns. Visibility is set first, so bind can read it straight away.
                itemView.autoDisposeScope.launch {
                    text.bindTo(textView)
                }
            }
        }

        override fun bind(item: GenericMoreRow<PageElement.Key>, @LayoutRes viewType: Int, payloads: List<Any>) {
            super.bind(item, viewType, payloads)
            // The icon is hidden when the row has no image, and loadInto runs only for a non-null
            // image.
            icon.isVisible = item.image != null
            item.image?.loadInto(icon)
            // The size choice at the end must follow this call, because it reads the primary
            // text's visibility set here.
            bindSetText(primaryText, item.primaryText)
            bindSetText(secondaryText, item.secondaryText)
            bindMenu(item)
            // Without a primary text the secondary text takes its size
            secondaryText.textSize = if (primaryText.isVisible) {
                // A later bind that has a primary text restores the secondary text's own stored
                // size, so a recycled holder does not keep the swapped size.
                secondaryTextSize
            } else {
                primaryTextSize
            }
        }

        private fun onMoreClickListener(view: View) {
            showPopupMenu(view = view)
        }

        private fun onRowClickListener(view: View) {
            invokeRowClick(view = view)
        }

        private fun showPopupMenu(view: View) {
            // Does nothing until bindMenu has run.
            popupMenu?.show()
        }

        private fun invokeRowClick(view: View) {
            // item is the row last bound through the base class; while none has been bound, the
            // click is ignored.
            item?.also { item ->
                onRowClick?.invoke(item.key)
            }
        }

        private fun onMenuItemSelected(
            item: GenericMoreRow<PageElement.Key>,
            menuItem: ThemedPopupMenu.Item
        ) {
            onMenuItemClick?.invoke(item.key, menuItem)
        }
    }
}
