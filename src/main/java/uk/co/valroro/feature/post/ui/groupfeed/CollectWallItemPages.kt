/*
 * Passes every paging snapshot of wall items, keyed by a String, from the pager straight through
 * to the receiving flow collector.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.valroro.feature.post.ui.adapter.WallItem

suspend fun FlowCollector<PagingData<WallItem>>.collectWallItemPages(pager: Pager<String, WallItem>) {
    emitAll(pager.flow)
}
