/*
 * Converts a page of join requests into GroupMembershipRequestsResponse. Each mapped group is
 * paired with its mapped user, and the pagination meta passes through unchanged.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse

class GroupMembershipConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper,
) {

    /** Requests lacking their group or user are dropped; meta is kept for the total count. */
    fun convert(dto: GroupMembershipRequestResponseDto): GroupMembershipRequestsResponse =
        GroupMembershipRequestsResponse(
            requests = dto.requests.orEmpty().mapNotNull { request ->
                val group = request.group?.let(groupMapper::map)
                val user = request.user?.let(friendMapper::map)
                // Both parts must map. For example, a group without a slug makes GroupMapper
                // return null, so the request is left out even when its user is valid.
                if (group != null && user != null) GroupMembershipRequest(group, user) else null
            },
            meta = dto.meta,
        )
}
