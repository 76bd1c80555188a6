/*
 * Adapts the view model's group state update into a plain Group-to-Unit function.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import uk.co.valroro.feature.group.domain.Group

class RefreshGroupFunction(private val function: GroupFeedViewModelImpl) : (Group) -> Unit {
    override fun invoke(p1: Group) {
        function.updateGroupState(p1)
    }
}
