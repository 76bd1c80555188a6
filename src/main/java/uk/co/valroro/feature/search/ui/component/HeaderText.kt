/*
 * Renders a header label into a TextView at 18sp, bold and in the colour family's text colour
 * across its full length; unlike HeaderCta, it leaves drawables and visibility as they are.
 */
package uk.co.valroro.feature.search.ui.component

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText

class HeaderText(
        private val colorFamily: ColorFamily,
        private val text: CharSequence
) : SetText {
    override suspend fun setText(view: TextView) {
        view.textSize = 18f
        view.text = SpannableStringBuilder().apply {
            // Both starts are 0 on the empty builder, so the colour and bold spans cover the
            // entire appended text.
            val boldStart = this.length
            val colorStart = this.length

            append(text)

            setSpan(ForegroundColorSpan(colorFamily.text),
                    colorStart,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            setSpan(StyleSpan(Typeface.BOLD), boldStart,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
