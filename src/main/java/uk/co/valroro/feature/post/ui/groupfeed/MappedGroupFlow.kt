/*
 * Exposes a group flow as an Int flow of membership request counts, and every collector triggers
 * its own collection of the source.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.group.domain.Group

class MappedGroupFlow(
    private val flow: Flow<Group>,
    private val feedItem: GroupFeedViewModelImpl
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(MappedGroupCollector(collector, feedItem))
    }
}
