/*
 * Reports each adapter position on screen after every scroll event, so callers can react to items
 * coming into view.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibilityScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onItemVisible: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With an empty list both finders return -1; clamping the start gives 0..-1, an empty
        // range, so no callback runs. Items still on screen are reported again on every scroll.
        for (position in layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)..layoutManager.findLastVisibleItemPosition()) {
            onItemVisible(position)
        }
    }
}
