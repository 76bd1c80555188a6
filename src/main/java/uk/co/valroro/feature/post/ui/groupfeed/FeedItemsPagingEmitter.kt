/*
 * Holds one fixed paging data value and emits it to the collector that emitTo receives, once for
 * each call.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.PagingData

import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.post.ui.feed.FeedItem

internal class FeedItemsPagingEmitter(
    private val data: PagingData<FeedItem>,
) {
    suspend fun emitTo(collector: FlowCollector<PagingData<FeedItem>>) {
        collector.emit(data)
    }
}
