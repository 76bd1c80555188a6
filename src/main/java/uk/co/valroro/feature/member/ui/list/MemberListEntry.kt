/*
 * Models member list rows as one sealed type: members, pending membership requests and two section
 * headers, each exposing a string id through WithEntityId.
 */
package uk.co.valroro.feature.member.ui.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.domain.GroupMembershipRequest

sealed class MemberListEntry(private val entryId: String) : WithEntityId {

    override val id: String
        get() = entryId

    data class Member(
        val participant: Friend,
        val friendsMessagingEnabled: Boolean
    ) : MemberListEntry(participant.id)

    data class MemberRequest(val groupMembershipRequest: GroupMembershipRequest) : MemberListEntry(groupMembershipRequest.id)

    /**
     * Headers carry constant ids, whereas Member and MemberRequest take theirs from the wrapped
     * friend or request.
     */
    object MembersHeader : MemberListEntry("MEMBERS_HEADER")
    object RequestHeader : MemberListEntry("REQUEST_HEADER")
}
