/*
 * Pairs a group with a requesting user and derives the request's entity id from both.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

class GroupMembershipRequest(
        val group: Group,
        val user: Friend
) : WithEntityId {
    /**
     * Example: group name "Chess" and user id "42" give "Chess_42".
     */
    private val membershipRequestId: String = "${group.name}_${user.id}"

    override val id: String
        get() = membershipRequestId
}
