package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of members; a missing list reads as empty. */
class GetMembersResponseDto(
    @SerializedName("members") private val items: List<FriendDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
) {
    val members: List<FriendDto>
        get() = items.orEmpty()
}
