package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/** The tier selector: one checkable segment per billing period, side by side. */
class SegmentedViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** A new segment, not yet added; the caller gives it its id and text. */
    fun newTierItem(): RadioButton = RadioButton(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    /** Sets (or with null, removes) the listener told when another segment is checked. */
    fun setOnCheckedChangeListenerDelegate(listener: ((RadioGroup, Int) -> Unit)?) {
        setOnCheckedChangeListener(listener?.let { OnCheckedChangeListener { group, checkedId -> it(group, checkedId) } })
    }
}
