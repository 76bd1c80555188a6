/*
 * Turns taps on a TextView into clicks on ClickableSpans and blocks free text selection. On press
 * it maps the touch to a character offset and selects the first span at that offset, which gives
 * visual feedback. On release it calls that span's onClick. Touches off any span clear the
 * selection and return false, so the view can handle them.
 */
package uk.co.valroro.feature.post.ui.widgets.paragraph

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : BaseMovementMethod() {

    override fun canSelectArbitrarily() = false

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked
        return when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                // The touch point is shifted by padding and scroll so it matches the layout's text
                // coordinates; without this, taps on padded or scrolled text land on the wrong
                // character.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val line = widget.layout.getLineForVertical(y)
                val offset = widget.layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)

                if (links.isNotEmpty()) {
                    when (action) {
                        MotionEvent.ACTION_UP -> links[0].onClick(widget)
                        else -> Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]),
                        )
                    }

                    true
                } else {
                    Selection.removeSelection(buffer)

                    false
                }
            }
            else -> false
        }
    }
}
