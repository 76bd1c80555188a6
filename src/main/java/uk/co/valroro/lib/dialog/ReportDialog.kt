/*
 * Builds a themed report dialog with confirm and cancel buttons. Its content is a message, a
 * reason field and a block checkbox, and the confirm handler reads the field and checkbox when
 * clicked.
 */
package uk.co.valroro.lib.dialog

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.resources.R

/**
 * Asks for a report reason. The callback gets the typed reason and whether the block box is
 * ticked; it runs only on the confirm button.
 */
object ReportDialog {

    fun create(
        fragment: Fragment,
        title: CharSequence,
        message: CharSequence,
        confirmText: CharSequence,
        onReport: (String, Boolean) -> Unit
    ): ThemedDialog {
        val context = fragment.requireContext()
        val builder = ThemedDialog.Builder()
        // Declared outside the content lambda so the confirm handler can read the views that
        // lambda creates. The handler must not run before the content lambda has, or the lateinit
        // access throws.
        lateinit var reason: TextView
        lateinit var block: CheckBox
        builder.setTitle(title)
        builder.setContent { parent ->
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // 24 dp of side padding, half that on top and none below.
                val padding = (24 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, 0)
                addView(TextView(context).apply { text = message })
                reason = EditText(context).apply { setHint(R.string.report_reason_hint) }
                addView(reason)
                block = CheckBox(context).apply { setText(R.string.report_block_user) }
                addView(block)
            }
        }
        builder.setPositiveText(confirmText)
        builder.setNegativeText(context.getString(android.R.string.cancel))
        builder.setOnPositiveClick { onReport(reason.text.toString(), block.isChecked) }
        return ThemedDialog(context, builder)
    }
}
