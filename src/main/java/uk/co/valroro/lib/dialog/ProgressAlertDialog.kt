/*
 * Builds an AlertDialog around a horizontal progress bar and a message text, and keeps them in
 * step with the latest ProgressDialogState. The companion create ties an instance to a lifecycle
 * so the dialog is dismissed on destroy. The instance create then builds the views. setState may
 * be called before or after it, because the last state is stored and replayed.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** What a progress dialog shows: a percentage and a message. */
data class ProgressDialogState(val progress: Int, val message: String)

/**
 * An alert with a progress bar and a message, updated through [setState]. It is dismissed when the
 * owner's lifecycle is destroyed.
 */
class ProgressAlertDialog private constructor(private val context: Context) {

    private var dialog: AlertDialog? = null
    private var progressBar: ProgressBar? = null
    private var messageView: TextView? = null
    private var state: ProgressDialogState? = null

    fun create(configure: AlertDialog.Builder.() -> Unit = {}): AlertDialog {
        // A max of 100 makes progress a percentage, e.g. 45 fills 45% of the bar.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val message = TextView(context)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(bar)
            addView(message)
        }
        progressBar = bar
        messageView = message
        return AlertDialog.Builder(context).setView(content).apply(configure).create()
            .also { created ->
                dialog = created
                // Replays a state set before the views existed, since render did nothing while
                // they were null.
                state?.let { render(it) }
            }
    }

    fun setState(state: ProgressDialogState) {
        this.state = state
        render(state)
    }

    private fun render(state: ProgressDialogState) {
        progressBar?.progress = state.progress
        messageView?.text = state.message
    }

    fun cancel() {
        dialog?.cancel()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        fun create(context: Context, lifecycleOwner: LifecycleOwner): ProgressAlertDialog {
            val progressDialog = ProgressAlertDialog(context)
            // The observer holds the wrapper, so destroy reaches it even if create never ran;
            // dismiss then does nothing.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    progressDialog.dismiss()
                }
            })
            return progressDialog
        }
    }
}
