/*
 * Lets tests read what a paged feed would show. The helper builds an AsyncPagingDataDiffer that
 * matches items only by id, ignores update callbacks and runs both its main and worker work on
 * Dispatchers.Main. It then keeps the view model collecting pages into it, and the differ's
 * snapshot is what tests inspect.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects a feed's [pages] on the view model's scope into a differ, as the feed list does; its snapshot holds the cards shown. */
fun ViewModel.collectFeed(pages: Flow<PagingData<FeedItem>>): AsyncPagingDataDiffer<FeedItem> {
    val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<FeedItem>() {
            // Items with the same id count as the same card.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.id == newItem.id
            // Contents are also compared by id alone, so two items with the same id always count
            // as equal in the diff.
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.id == newItem.id
        },
        updateCallback = object : ListUpdateCallback {
            // Nothing is drawn, so list updates are ignored.
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        },
        mainDispatcher = Dispatchers.Main,
        workerDispatcher = Dispatchers.Main,
    )
    // collectLatest cancels submitting an older PagingData as soon as a newer one arrives. The
    // collection lasts as long as viewModelScope.
    viewModelScope.launch { pages.collectLatest(differ::submitData) }
    return differ
}
