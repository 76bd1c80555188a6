/*
 * Maps each configuration to its notification setting.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.configuration.domain.Configuration

internal class WallFeedViewModelImplSpecialMap2(
    private val flow: Flow<Configuration>
) : Flow<Boolean?> {

    /**
     * Collection is passed straight through to the source flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(WallFeedViewModelImplSpecialMap2Collector(collector))
    }
}
