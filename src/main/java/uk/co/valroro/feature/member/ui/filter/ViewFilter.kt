package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.member.R

/**
 * One filter of the members filter screen: its label, which opens or closes its fields, a clear
 * action, and one editor per visible field (options for lists, a text or number box, or a switch
 * for the on/off fields).
 */
class ViewFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    private var filterSource: FilterSource? = null
    private var onChange: () -> Unit = {}
    private val divider: View
    private val title: TextView
    private val fields: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_filter, this, true)
        divider = findViewById(R.id.filter_divider)
        title = findViewById(R.id.filter_title)
        fields = findViewById(R.id.filter_fields)
        title.setOnClickListener(ViewFilterClickListener(this, 0))
        findViewById<View>(R.id.filter_clear).setOnClickListener(ViewFilterClickListener(this, 1))
    }

    fun bind(filterSource: FilterSource, onChange: () -> Unit) {
        this.filterSource = filterSource
        this.onChange = onChange
        title.text = filterSource.label
        fields.removeAllViews()
        filterSource.fields.filter { it.isVisible }.forEach { field ->
            fields.addView(createFieldView(field, onChange))
        }
        // A filter that already holds a value starts open.
        fields.isVisible = filterSource.hasAnyValue()
    }

    private fun createFieldView(field: FieldSource, onChange: () -> Unit): View = when {
        field.name in SWITCH_FIELDS -> ViewSwitchFilter(context).apply { bind(field, onChange) }
        field.type == FieldType.LIST -> ViewDropdownFilter(context).apply { bindField(field, true, onChange) }
        else -> ViewStringFilter(context).apply { bind(field, field.type == FieldType.NUMBER, onChange) }
    }

    /** The first filter has no divider above it. */
    fun markAsFirst() {
        divider.isVisible = false
    }

    override fun clear() {
        for (i in 0 until fields.childCount) {
            (fields.getChildAt(i) as? ClearFilterInterface)?.clear()
        }
    }

    companion object {
        private val SWITCH_FIELDS = setOf(
            FieldSource.NEW_TO_COMMUNITY,
            FieldSource.NEW_TO_GROUP,
            FieldSource.GROUP_ADMIN,
        )

        /** A tap on the label opens the filter's fields, or closes them when open. */
        @JvmStatic
        fun onFilterSelected(filter: ViewFilter, view: View) {
            filter.fields.isVisible = !filter.fields.isVisible
        }

        /** The clear action empties this filter's fields and reports the change. */
        @JvmStatic
        fun onFilterCleared(filter: ViewFilter, view: View) {
            filter.filterSource?.clearValues()
            filter.clear()
            filter.onChange()
        }
    }
}
