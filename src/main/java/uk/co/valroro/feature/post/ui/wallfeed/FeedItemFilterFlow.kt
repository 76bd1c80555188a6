/*
 * Flow that drops empty lists from the source flow by collecting it through a
 * FeedItemFilterCollector wrapped around each downstream collector.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemFilterFlow(private val flow: Flow<List<FeedItem>>) : Flow<List<FeedItem>> {

    override suspend fun collect(collector: FlowCollector<List<FeedItem>>) {
        flow.collect(FeedItemFilterCollector(collector))
    }
}
