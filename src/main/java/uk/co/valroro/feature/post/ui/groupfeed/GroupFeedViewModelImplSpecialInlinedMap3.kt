/*
 * Presents a Group flow as a FriendsWithTotalCount flow: each collect call wraps the downstream
 * collector and the view model in a fresh MappedAdminsCollector and collects the source through
 * it.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group

/**
 * Special inlined Map operator
 */
class GroupFeedViewModelImplSpecialInlinedMap3(
    private val flow: Flow<Group>,
    private val viewModel: GroupFeedViewModelImpl,
) : Flow<FriendsWithTotalCount> {
    override suspend fun collect(collector: FlowCollector<FriendsWithTotalCount>) {
        flow.collect(MappedAdminsCollector(collector, viewModel))
    }
}
