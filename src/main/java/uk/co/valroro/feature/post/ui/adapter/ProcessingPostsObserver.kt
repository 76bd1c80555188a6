/*
 * Reacts to each new list of processing posts by scrolling to the top and submitting the list to
 * the processing adapter. Once that list is committed, it refreshes the paging adapter and scrolls
 * to the top again after paging stops loading.
 */
package uk.co.valroro.feature.post.ui.adapter

import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt

class ProcessingPostsObserver(
    private val processingAdapter: ListAdapter<WallItem, *>,
    private val recyclerView: RecyclerView,
    private val pagingAdapter: PagingDataAdapter<*, *>
) : Observer<List<WallItem>> {

    override fun onChanged(value: List<WallItem>) {
        recyclerView.scrollToPosition(0)
        // The callback runs only after the diff is committed, so the paging refresh starts after
        // the processing rows are in place.
        processingAdapter.submitList(value) {
            // Scrolls to the top once the paging list has finished loading, then stops listening
            val listener = object : (CombinedLoadStates) -> Unit {
                override fun invoke(loadStates: CombinedLoadStates) {
                    if (!CombinedLoadStatesExt.isLoading(loadStates)) {
                        recyclerView.scrollToPosition(0)
                        pagingAdapter.removeLoadStateListener(this)
                    }
                }
            }
            // Each onChanged call registers its own listener, and the listener removes itself at
            // the first state that is not loading.
            pagingAdapter.addLoadStateListener(listener)
            pagingAdapter.refresh()
        }
    }
}
