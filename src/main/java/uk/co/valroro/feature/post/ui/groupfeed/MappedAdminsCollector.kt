/*
 * Maps each incoming group to its admins with total count by awaiting the view model's Rx lookup,
 * then emitting downstream.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group

class MappedAdminsCollector(
    private val flowCollector: FlowCollector<FriendsWithTotalCount>,
    private val viewModelImpl: GroupFeedViewModelImpl,
) : FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        // A failed lookup is rethrown here.
        flowCollector.emit(viewModelImpl.getNewAdmins(value).await())
    }
}
