/*
 * Wraps a downstream collector and forwards only non-empty lists of feed items, so empty batches
 * never reach it.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemFilterCollector(
    private val collector: FlowCollector<List<FeedItem>>
) : FlowCollector<List<FeedItem>> {

    override suspend fun emit(value: List<FeedItem>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
