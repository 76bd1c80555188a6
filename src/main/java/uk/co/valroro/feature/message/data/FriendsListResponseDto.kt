/*
 * Gson model for a friend list response that may carry friendships or users, plus paging metadata.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Any non-null friendships list wins, even an empty one: then users is ignored and friends is
 * empty.
 */
class FriendsListResponseDto(
    @SerializedName("friendships")
    val friendships: List<FriendResponseDto>? = null,

    @SerializedName("users")
    val users: List<FriendDto>? = null,

    @SerializedName("meta")
    val meta: MetaDto? = null,
) {
    // Friendships take precedence over plain users when present
    val friends: List<FriendDto>
        get() = (friendships?.filterNotNull()?.map { it.friend } ?: users).orEmpty().filterNotNull()
}
