package uk.co.valroro.lib.design.popup

import android.view.View
import android.widget.ArrayAdapter
import androidx.annotation.IdRes
import androidx.appcompat.widget.ListPopupWindow

/**
 * A popup list of [Item]s anchored to a view. Picking an item closes the popup and hands the item
 * to the listener.
 */
class ThemedPopupMenu(
    private val anchor: View,
    private val items: List<Item>
) {

    /** One entry: [id] tells the code which, [title] is shown. */
    data class Item(@IdRes val id: Int, val title: String)

    private var listener: ((Item) -> Unit)? = null
    private var popup: ListPopupWindow? = null

    fun setOnItemSelectedListener(listener: (Item) -> Unit) {
        this.listener = listener
    }

    fun setOnItemClickListener(listener: (Item) -> Unit) = setOnItemSelectedListener(listener)

    fun setOnItemSelected(listener: (Item) -> Unit) = setOnItemSelectedListener(listener)

    /** Shows the popup under the anchor, moved by the given offsets in pixels. */
    fun show(xOffset: Int = 0, yOffset: Int = 0) {
        val context = anchor.context
        val window = ListPopupWindow(context)
        window.anchorView = anchor
        window.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.title }))
        window.horizontalOffset = xOffset
        window.verticalOffset = yOffset
        window.isModal = true
        window.setOnItemClickListener { _, _, position, _ ->
            window.dismiss()
            listener?.invoke(items[position])
        }
        popup = window
        window.show()
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
