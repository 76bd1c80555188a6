package uk.co.valroro.feature.mention.ui

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Marks a highlight in a text. It draws nothing itself (the colour and bold spans beside it do);
 * a tap reaches the listener set with applyTo.
 */
class HighlightClickableSpan(val highlight: Highlight) : ClickableSpan() {

    private var onClick: ((Highlight) -> Unit)? = null

    override fun onClick(widget: View) {
        onClick?.invoke(highlight)
    }

    override fun updateDrawState(ds: TextPaint) = Unit

    companion object {
        /** Sends taps on every highlight of the text to onClick. */
        fun applyTo(text: CharSequence, onClick: (Highlight) -> Unit) {
            if (text !is Spanned) return
            text.getSpans(0, text.length, HighlightClickableSpan::class.java)
                .forEach { it.onClick = onClick }
        }
    }
}
