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
        return currentPosition() >= (listAdapter.itemCount - 1)
    }

    // When no item is fully visible, the first partly visible item is used instead.
    private fun currentPosition(): Int = layoutManager.findLastCompletelyVisibleItemPosition()
        .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()

    private fun advanceToNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    private fun scrollToNextItem() {
        val currentlyVisiblePosition = currentPosition()
        layoutManager.startSmoothScroll(
            LinearSmoothScroller(viewPager.context).apply {
                targetPosition = currentlyVisiblePosition + 1
            }
        )
    }

    // Scrolls to the next list item, or moves the pager on once the last item is fully visible.
    fun scrollToNext() {
        if (isLastItemVisible()) advanceToNextPage() else scrollToNextItem()
    }
}
