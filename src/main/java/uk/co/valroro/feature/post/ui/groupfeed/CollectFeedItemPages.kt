/*
 * Forwards each paging snapshot from a pager of feed items, keyed by the feed source's pagination
 * key, into the surrounding flow's collector.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemSource

suspend fun FlowCollector<PagingData<FeedItem>>.collectFeedItemPages(pager: Pager<FeedItemSource.PaginationKey, FeedItem>) {
    emitAll(pager.flow)
}
