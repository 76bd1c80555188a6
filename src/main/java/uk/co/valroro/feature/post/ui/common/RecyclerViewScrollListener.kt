/*
 * Turns each scroll callback into paging signals for subclasses: the end of the list, the number
 * of items past the visible window, and the visible position range. Subclasses override the open
 * hooks, which do nothing by default.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    private var paused = false

    open fun onEndReached() {}
    open fun onItemsRemaining(itemsRemaining: Int) {}
    open fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!paused) {
            val visibleCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // This is one past the last visible index. For example, with first 10, 5 children and
            // 20 items it gives 15, so onItemsRemaining(5) runs; with 15 items, onEndReached runs.
            val lastVisibleItem = visibleCount + firstVisibleItem

            if (lastVisibleItem >= totalItemCount) {
                onEndReached()
            } else {
                onItemsRemaining(totalItemCount - lastVisibleItem)
            }

            val viewLayoutManager = recyclerView.layoutManager
            if (viewLayoutManager is LinearLayoutManager) {
                onVisibleRangeChanged(viewLayoutManager.findFirstVisibleItemPosition(), viewLayoutManager.findLastVisibleItemPosition())
            }
        }
    }
}
