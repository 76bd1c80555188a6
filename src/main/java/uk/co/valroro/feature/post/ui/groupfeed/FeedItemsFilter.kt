/*
 * Wraps a flow of feed item lists so that collectors get only non-empty lists. Each collect call
 * subscribes to the source again through a new filtering collector.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemsFilter(
    private val source: Flow<List<FeedItem>>,
) : Flow<List<FeedItem>> {

    override suspend fun collect(collector: FlowCollector<List<FeedItem>>) {
        val filterCollector = FeedItemsFilterCollector(collector)
        source.collect(filterCollector)
    }
}
