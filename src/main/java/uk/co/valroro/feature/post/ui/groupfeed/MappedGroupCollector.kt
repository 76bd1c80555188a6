/*
 * Maps each incoming group to its membership request count by awaiting the view model's Rx call,
 * then emitting that Int.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.group.domain.Group

class MappedGroupCollector(private val target: FlowCollector<Int>, private val source: GroupFeedViewModelImpl) : FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        target.emit(source.loadMembershipRequestCount(value).await())
    }
}
