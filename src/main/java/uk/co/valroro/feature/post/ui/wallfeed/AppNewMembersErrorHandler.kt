/*
 * Recovers a failed friends flow by emitting an empty FriendsWithTotalCount; the error itself is
 * neither rethrown nor recorded.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

internal class AppNewMembersErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<FriendsWithTotalCount>,
        error: Throwable
    ) {
        collector.emit(FriendsWithTotalCount.empty())
    }
}
