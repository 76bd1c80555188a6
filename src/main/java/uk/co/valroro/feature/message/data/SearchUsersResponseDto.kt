/*
 * Gson shape of the mentionable-user search reply: matching users as FriendDto plus pagination
 * metadata.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class SearchUsersResponseDto(
  @SerializedName("users") val users: List<FriendDto>,
  @SerializedName("meta") val meta: MetaDto
)
