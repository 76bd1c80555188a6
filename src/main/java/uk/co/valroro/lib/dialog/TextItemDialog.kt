package uk.co.valroro.lib.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** One choice of a [TextItemDialog]: a key for the code and a text for the user. */
data class TextItem(val key: String, val text: String)

/** A dialog listing [TextItem]s; picking one hands it to the listener set for the dialog's tag. */
class TextItemDialog private constructor(
    private val context: Context,
    private val manager: Manager,
    private val tag: String,
    private val builder: Builder
) {

    fun show() {
        val items = builder.items
        AlertDialog.Builder(context)
            .apply { builder.title?.let { setTitle(it) } }
            .setItems(items.map { it.text }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                manager.listeners[tag]?.invoke(items[which])
            }
            .show()
    }

    class Builder {
        internal var title: CharSequence? = null
        internal var items: List<TextItem> = emptyList()

        fun setTitle(title: CharSequence?) { this.title = title }

        fun setItems(items: List<TextItem>) { this.items = items }
    }

    class Manager internal constructor(private val context: Context) {
        internal val listeners = mutableMapOf<String, (TextItem) -> Unit>()

        fun setListener(tag: String, listener: (TextItem) -> Unit) {
            listeners[tag] = listener
        }

        fun create(tag: String, configure: (Builder) -> Unit): TextItemDialog =
            TextItemDialog(context, this, tag, Builder().also(configure))
    }

    companion object {
        fun from(fragment: Fragment): Manager = Manager(fragment.requireContext())
    }
}
