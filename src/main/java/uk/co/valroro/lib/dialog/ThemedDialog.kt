/*
 * Builds an AlertDialog from the Builder's settings on the first show and reuses that same dialog
 * on every later show. show creates and caches the dialog, shows it, then runs onShow; close and
 * isShowing act only on the cached dialog. Title, message, content and button texts are read once,
 * at creation, so Builder changes after the first show don't reach the dialog. onShow, onPositive
 * and onNegative are read from the Builder each time they fire, so new callbacks do take effect.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog

/**
 * A dialog in the app's theme, built from a [Builder]. Nothing is created until [show].
 */
class ThemedDialog(private val context: Context, private val builder: Builder) {

    /**
     * Null until the first show; after that it holds the one dialog that show, close and isShowing
     * all use.
     */
    private var dialog: AlertDialog? = null

    /**
     * Returns this so calls can chain. onShow runs after every call, not only the first, and
     * always gets the same dialog.
     */
    fun show(): ThemedDialog {
        val shown = dialog ?: create().also { dialog = it }
        shown.show()
        builder.onShow?.invoke(shown)
        return this
    }

    /**
     * Before the first show there is no dialog, so nothing happens. The dialog stays cached, so a
     * later show reopens it.
     */
    fun close() {
        dialog?.dismiss()
    }

    /**
     * False before the first show, because there is no dialog yet.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    private fun create(): AlertDialog {
        val alert = AlertDialog.Builder(context)
        builder.titleText?.let { alert.setTitle(it) }
        // A content factory takes precedence, and the message text is then ignored. The factory
        // gets the FrameLayout as its parent, so it can inflate with that container's layout
        // params.
        val content = builder.contentFactory
        if (content != null) {
            val container = FrameLayout(context)
            container.addView(content(container))
            alert.setView(container)
        } else {
            builder.messageText?.let { alert.setMessage(it) }
        }
        // A button appears only when its text is set. The click lambdas look up builder.onPositive
        // or onNegative at click time, so a callback set after creation still runs; AlertDialog
        // dismisses itself on these clicks.
        builder.positiveText?.let { text ->
            alert.setPositiveButton(text) { dialogInterface, _ -> builder.onPositive?.invoke(dialogInterface) }
        }
        builder.negativeText?.let { text ->
            alert.setNegativeButton(text) { dialogInterface, _ -> builder.onNegative?.invoke(dialogInterface) }
        }
        // onDialogCreated runs once per ThemedDialog, before the first show, because create is
        // reached only while dialog is null.
        return alert.create().also { created -> builder.onDialogCreated?.invoke(created) }
    }

    /** What the dialog shows and what its buttons do. */
    open class Builder {
        /**
         * These internal fields are read only by create, so they matter only until the first show.
         */
        internal var titleText: CharSequence? = null
        internal var messageText: CharSequence? = null
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        internal var contentFactory: ((ViewGroup) -> View)? = null
        internal var onDialogCreated: ((Dialog) -> Unit)? = null

        /**
         * These public callbacks are read each time they fire, so setting them later still takes
         * effect.
         */
        var onShow: ((Dialog) -> Unit)? = null
        var onPositive: ((DialogInterface) -> Unit)? = null
        var onNegative: ((DialogInterface) -> Unit)? = null

        /**
         * Each group of setters below writes a single field; the alias names do exactly the same.
         */
        fun setTitle(title: CharSequence?) { titleText = title }
        fun title(title: CharSequence?) = setTitle(title)

        fun setMessage(message: CharSequence?) { messageText = message }
        fun message(message: CharSequence?) = setMessage(message)

        fun setPositiveText(text: CharSequence?) { positiveText = text }
        fun setPositiveButtonText(text: CharSequence?) = setPositiveText(text)
        fun positiveButton(text: CharSequence?) = setPositiveText(text)

        fun setNegativeText(text: CharSequence?) { negativeText = text }
        fun setNegativeButtonText(text: CharSequence?) = setNegativeText(text)
        fun negativeButton(text: CharSequence?) = setNegativeText(text)

        fun setOnPositiveClick(action: (DialogInterface) -> Unit) { onPositive = action }
        fun setOnPositiveClicked(action: (DialogInterface) -> Unit) = setOnPositiveClick(action)
        fun onPositive(action: (DialogInterface) -> Unit) = setOnPositiveClick(action)
        fun positiveAction(action: (DialogInterface) -> Unit) = setOnPositiveClick(action)

        fun setOnNegativeClick(action: (DialogInterface) -> Unit) { onNegative = action }
        fun setOnNegativeClicked(action: (DialogInterface) -> Unit) = setOnNegativeClick(action)
        fun onNegative(action: (DialogInterface) -> Unit) = setOnNegativeClick(action)

        /** Runs once the dialog exists, before it is first shown (e.g. to make it non-cancelable). */
        fun setOnDialogCreated(action: (Dialog) -> Unit) { onDialogCreated = action }

        /** Replaces the message with a custom view made in the dialog's content container. */
        fun setContent(factory: (ViewGroup) -> View) { contentFactory = factory }
    }
}
