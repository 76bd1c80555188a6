/*
 * For each configuration, emits new members or an empty result.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

internal class WallFeedViewModelImplSpecialMap3Collector(
    private val collector: FlowCollector<FriendsWithTotalCount>,
    private val viewModel: WallFeedViewModelImpl
) : FlowCollector<Configuration> {

    override suspend fun emit(value: Configuration) {
        collector.emit(
            when {
                // await suspends until the Rx source completes. An Rx error is thrown out of emit
                // and ends collection. If friends are disabled, nothing is fetched.
                value.isFriendsEnabled() -> viewModel.groupsRepository.fetchAppNewMembers().await()
                else -> FriendsWithTotalCount.empty()
            }
        )
    }
}
