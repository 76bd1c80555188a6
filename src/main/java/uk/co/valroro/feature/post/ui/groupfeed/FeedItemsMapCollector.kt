package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem

import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.post.ui.feed.FeedItem

/**
 * Turns each item list into PagingData built on the same base data.
 */
internal class FeedItemsMapCollector(
    private val collector: FlowCollector<PagingData<FeedItem>>,
    private val data: PagingData<FeedItem>,
) : FlowCollector<List<FeedItem>> {

    override suspend fun emit(items: List<FeedItem>) {
        // Adds every emitted item to the base paging data before passing it on
        var result = data
        for (item in items.asReversed()) {
            // Items are inserted last first, so the list's first item ends up on top.
            result = result.insertHeaderItem(item = item)
        }
        // For an empty list, the base data is emitted unchanged.
        collector.emit(result)
    }
}
