/*
 * Turns each feed item list from the source into paging data and emits it. The items are placed as
 * header items above the fixed base data, and each list starts again from that base.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemsMap(
    private val source: Flow<List<FeedItem>>,
    private val data: PagingData<FeedItem>,
) : Flow<PagingData<FeedItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<FeedItem>>) {
        val mapCollector = FeedItemsMapCollector(collector, data)
        source.collect(mapCollector)
    }
}
