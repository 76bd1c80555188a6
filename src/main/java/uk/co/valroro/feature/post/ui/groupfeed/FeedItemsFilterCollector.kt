/*
 * Passes each feed item list on to the wrapped collector, but only when the list has items.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemsFilterCollector(
    private val collector: FlowCollector<List<FeedItem>>,
) : FlowCollector<List<FeedItem>> {

    override suspend fun emit(items: List<FeedItem>) {
        // An empty list produces no emission at all.
        if (items.isNotEmpty()) {
            collector.emit(items)
        }
    }
}
