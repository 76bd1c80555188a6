package uk.co.valroro.feature.post.ui.immersive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves "next" through one page's vertical list and hands off to the pager at its end.
 */
class BiDirectionalScroll(
    private val viewPager: ViewPager2,
    private val layoutManager: LinearLayoutManager,
    private val listAdapter: ListAdapter<*, RecyclerView.ViewHolder>,
) {
    private fun isLastItemVisible(): Boolean {
        // On an empty list both sides are -1, so the pager advances.
        return layoutManager.findLastCompletelyVisibleItemPosition() >= (listAdapter.itemCount - 1)
    }

    private fun advanceToNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    private fun scrollToNextItem() {
        val currentlyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        layoutManager.startSmoothScroll(
            LinearSmoothScroller(viewPager.context).apply {
                // When no item is fully visible the position is -1, so this targets item 0.
                targetPosition = currentlyVisiblePosition + 1
            }
        )
    }

    // Scrolls to the next list item, or moves the pager on once the last item is fully visible.
    fun scrollToNext() {
        if (isLastItemVisible()) advanceToNextPage() else scrollToNextItem()
    }
}
