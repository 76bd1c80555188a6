/*
 * Renders a bold, tinted call-to-action line into a TextView. setText resets the text size and
 * drawables, wraps the whole text in colour and bold spans, and then shows or hides the view using
 * the supplied function.
 */
package uk.co.valroro.feature.search.ui.component

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.view.isVisible
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText

class HeaderCta(
        private val colorFamily: ColorFamily,
        private val text: CharSequence,
        private val isVisible: () -> Boolean
) : SetText {

    override suspend fun setText(view: TextView) {
        view.textSize = 18f
        // Clears any compound drawables left on this view by an earlier bind.
        view.setCompoundDrawables(null, null, null, null)

        view.text = SpannableStringBuilder().apply {
            // The builder is still empty, so both starts are 0 and each span covers all of text;
            // INCLUSIVE_EXCLUSIVE makes a span grow over text inserted at its start but not at its
            // end.
            val boldStart = this.length
            val colorStart = this.length

            append(text)

            setSpan(ForegroundColorSpan(colorFamily.tintColor),
                    colorStart,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            setSpan(StyleSpan(Typeface.BOLD), boldStart,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // isVisible is invoked on every setText, so visibility follows its value at bind time, not
        // at construction.
        view.isVisible = isVisible()
    }
}
