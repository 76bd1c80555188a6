/*
 * Builds and shows Material snackbars on an anchor view taken from an activity or passed in
 * directly. createSnackbar colours the bar and text and stores the result, so dismiss and isShown
 * act on the last snackbar it made. The error methods get their text from ErrorMapper and show a
 * red long snackbar; when there is no anchor or no text they return null. The resource, text and
 * html snackbars do not go through createSnackbar, so they are never stored.
 */
package uk.co.valroro.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import uk.co.valroro.lib.error.ErrorMapper

class Snackbars {
    private val anchorView: View?
    private var snackbar: Snackbar? = null
    private var errorMapper: ErrorMapper? = null

    constructor(activity: Activity?) {
        // A null activity leaves both the anchor and the mapper null, so every nullable show
        // method returns null.
        anchorView = activity?.findErrorSnackbarView()
        errorMapper = activity?.let {
            ErrorMapper(it)
        }
    }
    constructor(anchorView: View?) {
        this.anchorView = anchorView

        errorMapper = anchorView?.context?.let {
            ErrorMapper(it)
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun Activity.findErrorSnackbarView(): View? {
        val resources = resources
        val id = resources.getIdentifier("error_snackbar", "id", packageName)
        if (id == -1) {
            return null
        }
        // Falls back to the activity's content view when no view with that id is found.
        return findViewById(id) ?: findViewById(android.R.id.content)
    }

    @SuppressLint("ShowToast")
    fun createErrorSnackbar(
        text: CharSequence,
        duration: Int
    ): Snackbar? = createSnackbar(
        text,
        Color.RED,
        duration
    )

    @SuppressLint("ShowToast")
    fun createSnackbar(
        text: CharSequence,
        @ColorInt color: Int,
        duration: Int,
        maxLines: Int = 2
    ): Snackbar? {
        val anchorView = anchorView ?: return null
        val snackbar = Snackbar.make(anchorView, text, duration)
        snackbar.view.setBackgroundColor(color)
        // The !! throws if the snackbar layout has no snackbar_text view.
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!
        textView.maxLines = maxLines
        textView.setBackgroundColor(color)
        textView.setTextColor(Color.WHITE)
        // The new snackbar replaces the stored one without dismissing the old one.
        this.snackbar = snackbar
        return snackbar
    }

    fun dismiss() {
        snackbar?.dismiss()
    }

    val isShown: Boolean
        get() = snackbar?.isShownOrQueued == true

    fun showMessage(message: CharSequence?): Snackbar? {
        val errorSnackbar = message?.let { this.createErrorSnackbar(it, Snackbar.LENGTH_LONG) }
        errorSnackbar?.show()
        return errorSnackbar
    }
    fun showError(error: Throwable): Snackbar? {
        // A missing mapper gives a null message, which shows nothing.
        val message = errorMapper?.getErrorMessage(error)
        return showMessage(message)
    }
    fun showLastError(): Snackbar? {
        // This stops a second snackbar from queuing while the stored one is shown or queued.
        if (this.isShown) {
            return null
        }
        val message = this.errorMapper?.getNetworkErrorMessage() ?: return null
        return showMessage(message)
    }

    fun showHtmlSnackbar(view: View, message: String, backgroundColor: Int, textColor: Int): Snackbar {
        // The view is passed in here, so this works even when the anchor is null.
        val snack = Snackbar.make(view, Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT), Snackbar.LENGTH_LONG)

        snack.setBackgroundTint(backgroundColor)
        snack.setTextColor(textColor)
        snack.setActionTextColor(textColor)
        snack.setAction(uk.co.valroro.lib.resources.R.string.snackbar_action) { onAnchorAttached(it) }
        snack.show()

        return snack
    }

    fun showResourceSnackbar(resourceId: Int): Snackbar? {
        // Snackbars made here are not stored, so dismiss and isShown cannot see them.
        return anchorView?.let { anchorView ->
            showWithOkAction(Snackbar.make(anchorView, resourceId, Snackbar.LENGTH_LONG))
        }
    }

    fun showWithOkAction(snackbar: Snackbar): Snackbar = snackbar.apply {
        setAction(android.R.string.ok) { onAnchorDetached(it) }.show()
    }

    companion object {
        /** The html snackbar's action click: the snackbar closes itself, nothing else runs. */
        @JvmStatic
        fun onAnchorAttached(view: View) {}

        /** The OK action's click: the snackbar closes itself, nothing else runs. */
        @JvmStatic
        fun onAnchorDetached(view: View) {}
    }

    fun showTextSnackbar(message: String?): Snackbar? {
        return anchorView?.let { anchorView ->
            if (message == null) null
            else showWithOkAction(Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG))
        }
    }
}
