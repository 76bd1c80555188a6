/*
 * Wraps a group flow as a flow of members with total counts, with one awaited lookup per group.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group

class MappedFriendsFlow(
    private val flow: Flow<Group>,
    private val viewModel: GroupFeedViewModelImpl,
) : Flow<FriendsWithTotalCount> {
    override suspend fun collect(collector: FlowCollector<FriendsWithTotalCount>) {
        // Each collect re-collects the source flow.
        flow.collect(MappedFriendsCollector(collector, viewModel))
    }
}
