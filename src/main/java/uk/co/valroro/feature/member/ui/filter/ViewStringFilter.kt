/*
 * Text-entry filter view that inflates its own layout on bind and mirrors an EditText into a
 * FieldSource's value, reporting each edit through a callback. bind must run before clear has any
 * effect, because the field and EditText stay null until then.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

class ViewStringFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {
  var field: FieldSource? = null
  var isNumeric: Boolean = false
  private var editText: EditText? = null
  var onValueChanged: () -> Unit = {}

  fun bind(field: FieldSource, isNumeric: Boolean, onValueChanged: () -> Unit) {
    this.field = field
    this.isNumeric = isNumeric
    this.onValueChanged = onValueChanged

    LayoutInflater.from(context).inflate(R.layout.view_string_filter, this, true)

    // The initial text is set before the watcher is attached, so restoring a saved value does not
    // trigger onValueChanged.
    editText = findViewById<EditText?>(R.id.filter_value)?.apply {
      setText(field.value?.toString())
    }

    editText?.apply {
      inputType = if (isNumeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    editText?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // Whitespace-only input counts as no value, so typing "  " stores null rather than a blank
        // string.
        if (editable != null && !editable.isBlank()) {
          field.value = editable.toString()
        } else {
          field.value = null
        }
        onValueChanged()
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

    })

  }

  override fun clear() {
    field?.value = null
    // setText fires the watcher, which stores null again and calls onValueChanged once more.
    editText?.setText(null)
  }
}
