// Stand-in for com.xiaofeng:flowlayoutmanager (FlowLayoutManager), which no registry here serves:
// lays the items out in rows, wrapping to a new row when the next item does not fit, with the
// members the app calls. The list measures to its content (no scrolling of its own).
package com.xiaofeng.flowlayoutmanager

import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var alignment = Alignment.LEFT

    fun setAlignment(alignment: Alignment): FlowLayoutManager = apply { this.alignment = alignment }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        val row = mutableListOf<android.view.View>()
        fun placeRow() {
            // Right alignment shifts the finished row by the room left at its end.
            val shift = if (alignment == Alignment.RIGHT) right - x else 0
            row.forEach { it.offsetLeftAndRight(shift) }
            row.clear()
        }
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            if (x + w > right && x > left) {
                placeRow()
                x = left
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            row.add(view)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        placeRow()
    }
}
