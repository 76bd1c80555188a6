/*
 * Turns one page of feed items into a stream of pages: it sends the page unchanged first, then a
 * new copy for each post that viewModel.feedItems emits. Each copy is filtered from the original
 * page and not from the last copy sent, so only the most recent post is removed at any time.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uk.co.valroro.feature.post.ui.feed.FeedItem

/**
 * Emits [value] first, then a page rebuilt from it for each post coming from the feed items.
 */
internal class WallFeedViewModelImplSpecialFlatMapLatest1(
    private val viewModel: WallFeedViewModelImpl
) : suspend (FlowCollector<PagingData<FeedItem>>, PagingData<FeedItem>) -> Unit {

    /**
     * A post with id -1 sends the page back unchanged. Items that are not posts always survive the
     * filter.
     */
    override suspend operator fun invoke(collector: FlowCollector<PagingData<FeedItem>>, value: PagingData<FeedItem>) =
        viewModel.feedItems
            .filter { it is FeedItem.Post }
            .map { post ->
                if ((post as FeedItem.Post).post.id == -1L) value
                else value.filter { it !is FeedItem.Post || it.post.id != post.post.id }
            }
            .onStart { emit(value) }
            .let { collector.emitAll(it) }
}
