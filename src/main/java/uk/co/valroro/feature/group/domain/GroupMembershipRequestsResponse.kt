package uk.co.valroro.feature.group.domain

import uk.co.valroro.lib.pagination.data.MetaDto

/** Requests to join a group; meta.total counts all of them. */
data class GroupMembershipRequestsResponse(
    val requests: List<GroupMembershipRequest>,
    val meta: MetaDto?,
)
