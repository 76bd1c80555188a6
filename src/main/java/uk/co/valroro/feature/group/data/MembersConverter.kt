/*
 * Maps member-related API models to domain types. It turns one join request into a
 * GroupMembershipRequest, and a member search page into MembersSearchResponse with its items,
 * header text and pagination. A missing header message becomes an empty string.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.lib.pagination.data.MetaDto

class MembersConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper,
) {

    /** Null when the request lacks its group or its user. */
    fun convertMembershipRequest(dto: GroupMembershipRequestResponseDto.Request): GroupMembershipRequest? {
        // Mapping stops at the first missing part, so the user is not mapped when the group is
        // absent or has no slug.
        val group = dto.group?.let(groupMapper::map) ?: return null
        val user = dto.user?.let(friendMapper::map) ?: return null
        // Unlike GroupMembershipConverter, this handles a single request and leaves any filtering
        // to the caller.
        return GroupMembershipRequest(group, user)
    }

    /** Results without a user are dropped; a missing title reads as the member's name. */
    fun convertSearchResponse(dto: SearchMembersResponseDto): MembersSearchResponse =
        MembersSearchResponse(
            items = dto.results.orEmpty().mapNotNull { item ->
                item.user?.let(friendMapper::map)?.let { friend ->
                    MembersSearchItem(friend, item.title ?: friend.displayName, item.subtitle)
                }
            },
            headerMessage = dto.headerMessage.orEmpty(),
            pagination = MetaDto.Mapper().map(dto.meta),
        )
}
