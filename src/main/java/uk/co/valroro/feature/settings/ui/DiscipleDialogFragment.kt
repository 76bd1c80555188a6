/*
 * Base for settings dialogs that show a subclass's layout with no title bar, tint an optional card
 * with the post background colour, and send a typed result back through an untyped callback. The
 * caller sets callback before the dialog closes. dismissWithResult passes the result of type T to
 * it through onSuccess, and dismissWithCancel closes without calling it. The two alert helpers use
 * requireContext, so they need the fragment to be attached.
 */
package uk.co.valroro.feature.settings.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

@Suppress("TooManyFunctions")

internal abstract class DiscipleDialogFragment<T> : DialogFragment() {
    /**
     * It is untyped so one caller-side slot can serve every subclass's T. When it is null, results
     * are dropped.
     */
    var callback: ((Any?) -> Any?)? = null

    abstract val layoutId: Int

    /**
     * A dialog's successful result, delivered to [callback].
     */
    val onSuccess: ((T) -> Unit)?
        get() = callback?.let { deliver -> { result: T -> deliver(result) } }

    /**
     * Hands the result to [callback] and closes the dialog.
     */
    fun dismissWithResult(result: T) {
        // This runs before dismiss, so the callback gets the result while the dialog is still
        // attached. With no callback, the call is skipped.
        onSuccess?.invoke(result)
        dismiss()
    }

    /**
     * Closes the dialog without a result; [callback] is not called.
     */
    fun dismissWithCancel() {
        dismiss()
    }

    fun showSuccessDialogWithMessage(message: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    fun showErrorDialogWithMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This is requested before any content is set on the window, so no title bar takes space
        // above the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container)

        // A layout without a card view is returned untinted.
        val card = view.findViewById<LinearLayout?>(R.id.card)
        if (card != null) {
            // mutate gives this card its own drawable state, so the tint below does not spread to
            // other uses of dialog_background.
            card.background = ResourcesCompat.getDrawable(resources, R.drawable.dialog_background, null)?.mutate()
            card.background?.setTint(ThemeColor.POST_BACKGROUND.colorInt(requireContext()))
        }
        return view
    }
}
