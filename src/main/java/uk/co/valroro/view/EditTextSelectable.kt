package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

/** A multi-autocomplete text field that reports cursor moves and lets callers replace the current token. */
class EditTextSelectable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var selectionListener: (() -> Unit)? = null

    fun setOnSelectionChanged(listener: () -> Unit) {
        selectionListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        selectionListener?.invoke()
    }

    /** Replaces the token before the cursor with text. */
    public override fun replaceText(text: CharSequence?) {
        super.replaceText(text)
    }
}
