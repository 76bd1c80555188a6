/*
 * Holds one PagingData value and emits it unchanged, once per call, to whichever collector it is
 * invoked with.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemPagingEmitter(
    private val data: PagingData<FeedItem>
) {
    suspend operator fun invoke(collector: FlowCollector<PagingData<FeedItem>>) {
        collector.emit(data)
    }
}
