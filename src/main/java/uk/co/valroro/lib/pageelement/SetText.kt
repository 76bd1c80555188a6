package uk.co.valroro.lib.pageelement

import android.text.Spanned
import android.widget.TextView

/**
 * Puts a text (with its styling) into a TextView. Implementations override one of the three
 * entry points; each default forwards to the next (bindTo -> applyTo -> setText).
 */
interface SetText {
    suspend fun setText(view: TextView) {}

    suspend fun applyTo(view: TextView) = setText(view)

    suspend fun bindTo(view: TextView) = applyTo(view)

    companion object {
        fun from(text: CharSequence?): SetText = SetText { it.text = text }

        fun fromSpanned(text: Spanned): SetText = SetText { it.text = text }
    }
}

/** A SetText running [block] on the view. */
fun SetText(block: suspend (TextView) -> Unit): SetText = object : SetText {
    override suspend fun setText(view: TextView) = block(view)
}
