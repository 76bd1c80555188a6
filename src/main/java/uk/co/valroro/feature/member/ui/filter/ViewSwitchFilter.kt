/*
 * Switch-based filter view that shows a FieldSource's label and boolean value on a Switch inflated
 * on bind, calling back on each toggle. As with the text filter, clear only works after bind.
 */
package uk.co.valroro.feature.member.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

class ViewSwitchFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {
  var field: FieldSource? = null
  private var label: TextView? = null

  @SuppressLint("UseSwitchCompatOrMaterialCode")
  private var switchView: Switch? = null
  private var onValueChanged: () -> Unit = {}

  fun bind(field: FieldSource, onValueChanged: () -> Unit) {
    this.field = field
    this.onValueChanged = onValueChanged

    LayoutInflater.from(context).inflate(R.layout.view_switch_filter, this, true)

    label = findViewById(R.id.filter_label)

    switchView = findViewById(R.id.filter_switch)

    label?.text = field.label

    // Only an exact true checks the switch; null or any other value leaves it off, and no callback
    // fires here because the listener is not attached yet.
    switchView?.isChecked = field.value == true

    switchView?.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        field.value = true
      } else {
        // Unchecking stores null rather than false, so an off switch means the filter is absent.
        field.value = null
      }
      onValueChanged()
    }
  }

  override fun clear() {
    field?.value = null
    switchView?.isChecked = false
  }
}
