/*
 * Maps each list from the source flow to PagingData headed by those items over the same base data;
 * an empty list yields the base unchanged.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemMapFlow(
    private val flow: Flow<List<FeedItem>>,
    private val data: PagingData<FeedItem>
) : Flow<PagingData<FeedItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<FeedItem>>) {
        flow.collect(FeedItemMapCollector(collector, data))
    }
}
