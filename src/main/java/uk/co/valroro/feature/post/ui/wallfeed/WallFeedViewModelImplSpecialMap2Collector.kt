/*
 * Emits isNotificationsEnabled for each configuration it receives.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.configuration.domain.Configuration

internal class WallFeedViewModelImplSpecialMap2Collector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Configuration> {

    override suspend fun emit(value: Configuration) {
        collector.emit(value.isNotificationsEnabled())
    }
}
