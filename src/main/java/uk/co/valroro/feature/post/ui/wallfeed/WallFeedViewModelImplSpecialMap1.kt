/*
 * Works as a hand-written map operator, turning nullable marketing preferences into
 * DigestEmailStatus values.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.MarketingPreferences

internal class WallFeedViewModelImplSpecialMap1(
    private val flow: Flow<MarketingPreferences?>,
    private val viewModel: WallFeedViewModelImpl
) : Flow<DigestEmailStatus> {

    /**
     * Each collect starts a fresh collection of the source flow.
     */
    override suspend fun collect(collector: FlowCollector<DigestEmailStatus>) {
        flow.collect(WallFeedViewModelImplSpecialMap1Collector(collector, viewModel))
    }
}
