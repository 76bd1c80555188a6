/*
 * Maps each incoming group to its members with total count by awaiting the view model's Rx lookup.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group

class MappedFriendsCollector(
    private val collector: FlowCollector<FriendsWithTotalCount>,
    private val target: GroupFeedViewModelImpl,
) : FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        // The upstream's next group waits until this returns.
        collector.emit(target.getNewMembers(value).await())
    }
}
