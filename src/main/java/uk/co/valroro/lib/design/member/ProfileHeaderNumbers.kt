/*
 * Lays out three equal-width, centred counters in a row and fills them in order from a Data
 * triple. Click listeners exist only for the first two counters.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Three counters side by side (e.g. followers, following, posts); the first two are clickable. */
class ProfileHeaderNumbers @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Data(val first: Int, val second: Int, val third: Int)

    private val counters = List(3) {
        TextView(context).apply { gravity = Gravity.CENTER }
    }

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 splits the row into thirds, whatever digits each counter shows.
        counters.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setData(data: Data) {
        counters[0].text = data.first.toString()
        counters[1].text = data.second.toString()
        counters[2].text = data.third.toString()
    }

    fun setOnFollowersClickedListener(listener: () -> Unit) {
        // Setting a listener again replaces the earlier one on that counter.
        counters[0].setOnClickListener { listener() }
    }

    fun setOnFollowingsClickedListener(listener: () -> Unit) {
        counters[1].setOnClickListener { listener() }
    }
}
