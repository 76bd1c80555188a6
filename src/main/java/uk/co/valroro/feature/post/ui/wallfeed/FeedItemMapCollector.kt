/*
 * Prepends each emitted list of feed items as header items onto a fixed base PagingData and
 * forwards the result downstream.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemMapCollector(
    private val collector: FlowCollector<PagingData<FeedItem>>,
    private val data: PagingData<FeedItem>
) : FlowCollector<List<FeedItem>> {

    override suspend fun emit(value: List<FeedItem>) {
        // Inserts every received item into the paging data before emitting it
        var feedItemModels = data
        // Reverse order keeps list order: for [a, b], b is inserted first and then a above it,
        // giving a, b, then the base.
        for (element in value.asReversed()) {
            feedItemModels = feedItemModels.insertHeaderItem(item = element)
        }
        collector.emit(feedItemModels)
    }
}
