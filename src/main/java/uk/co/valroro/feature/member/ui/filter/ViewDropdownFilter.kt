/*
 * Wraps a MultiSelectOptionView as a filter for one FieldSource and keeps the field's
 * selectedOptions in step with the user's picks. bindField inflates the layout, passes the field's
 * options and current choice to the inner view, and wires its selection callback to
 * replaceFieldOptionsFrom. That method copies the new choice into the field and then calls
 * onValueChanged. clear resets the field and the inner view.
 */
package uk.co.valroro.feature.member.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

@SuppressLint("ViewConstructor")
class ViewDropdownFilter
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    ClearFilterInterface {
    var multiSelect: Boolean = false
    private lateinit var multiSelectView: MultiSelectOptionView
    var field: FieldSource? = null
    var onValueChanged: () -> Unit = {}

    // Inflates a new layout on every call, so call it once per view. clear() needs it to have run,
    // because multiSelectView is lateinit.
    fun bindField(
        field: FieldSource,
        multiSelect: Boolean,
        onValueChanged: () -> Unit,
    ) {
        this.field = field
        this.multiSelect = multiSelect
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context)
            .inflate(R.layout.layout_multiselectable_options_filter, this, true)
        multiSelectView = findViewById(R.id.optionsMultiSelectable)
        with(multiSelectView) {
            // Set before setSelectedOptions, because changing multiselectable swaps in an empty
            // adapter.
            this.multiselectable = multiSelect
            setOptions(field.options)
            setSelectedOptions(field.selectedOptions)
            onOptionSelectionChanged = { replaceFieldOptionsFrom(field, onValueChanged, it) }
        }
    }

    // Empties the field and the chips but does not call onValueChanged, and clearSelection fires
    // no selection callback either.
    override fun clear() {
        field?.value = null
        field?.selectedOptions?.clear()
        multiSelectView.clearSelection()
    }

    companion object {
        // The options view's selection callback, named for FilterDropdownHandler.
        @JvmStatic
        fun replaceFieldOptionsFrom(field: FieldSource, onValueChanged: () -> Unit, options: List<FieldOptionDto>) {
            // Clears and refills the field's own list, so it holds a copy of the view's choice
            // rather than sharing that list.
            field.selectedOptions.apply {
                clear()
                addAll(options)
            }
            onValueChanged.invoke()
        }
    }
}
