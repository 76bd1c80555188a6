/*
 * Gson-mapped body of one friends page: the users plus paging meta, either of which may be null.
 */
package uk.co.valroro.feature.member.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class FriendsDto(
        @SerializedName("users") val users: List<FriendDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null)
