package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Builder of a plain message dialog: a title, a message and up to two buttons. */
class MessageDialogBuilder : ThemedDialog.Builder()

/** The message view of a message dialog. */
fun createMessageDialogView(builder: MessageDialogBuilder, parent: ViewGroup): View =
    TextView(parent.context).apply {
        text = builder.messageText
        val padding = (24 * parent.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, 0)
    }

fun Context.messageDialog(configure: (MessageDialogBuilder) -> Unit): ThemedDialog =
    ThemedDialog(this, MessageDialogBuilder().also(configure))

@JvmName("fragmentMessageDialog")
fun Fragment.messageDialog(configure: (MessageDialogBuilder) -> Unit): ThemedDialog =
    requireContext().messageDialog(configure)

fun messageDialog(fragment: Fragment, configure: (MessageDialogBuilder) -> Unit): ThemedDialog =
    fragment.requireContext().messageDialog(configure)
