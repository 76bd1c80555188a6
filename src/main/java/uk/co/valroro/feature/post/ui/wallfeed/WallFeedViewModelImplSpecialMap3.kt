/*
 * Maps configurations to new-member results by way of a collector that may fetch from the groups
 * repository.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

internal class WallFeedViewModelImplSpecialMap3(
    private val flow: Flow<Configuration>,
    private val viewModel: WallFeedViewModelImpl
) : Flow<FriendsWithTotalCount> {

    /**
     * Each configuration reaching the collector can start its own repository fetch.
     */
    override suspend fun collect(collector: FlowCollector<FriendsWithTotalCount>) {
        flow.collect(WallFeedViewModelImplSpecialMap3Collector(collector, viewModel))
    }
}
