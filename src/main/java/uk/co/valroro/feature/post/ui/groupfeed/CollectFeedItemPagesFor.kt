package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uk.co.valroro.feature.post.ui.feed.FeedItem

// Re-emits the given page data whenever the view model's feed flow fires, starting with the page data itself.
suspend fun FlowCollector<PagingData<FeedItem>>.collectFeedItemPagesFor(viewModelImpl: GroupFeedViewModelImpl, pagingData: PagingData<FeedItem>) {
    // Null events are dropped. Each non-null event re-sends the same pagingData instance, not new
    // pages, so collectors redraw from it.
    emitAll(
        viewModelImpl.observeProcessingFeedItems()
            .filter { it != null }
            .map { pagingData }
            .onStart { emit(pagingData) }
    )
}
