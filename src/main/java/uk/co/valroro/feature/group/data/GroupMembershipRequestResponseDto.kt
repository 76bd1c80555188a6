/*
 * Gson model of the join-requests response. Every field may be absent and then stays null.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of requests to join a group. */
class GroupMembershipRequestResponseDto(
    @SerializedName("requests") val requests: List<Request>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
) {
    /**
     * One request: the group being asked to join and the user who asked. Converters drop it if
     * either part is missing or fails to map.
     */
    class Request(
        @SerializedName("group") val group: GroupDto? = null,
        @SerializedName("user") val user: FriendDto? = null,
    )
}
