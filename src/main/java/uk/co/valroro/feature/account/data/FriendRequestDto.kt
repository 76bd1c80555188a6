/*
 * A friend request as the API sends it: optional id and status strings.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class FriendRequestDto(
  @SerializedName("id") val id: String? = null,
  @SerializedName("status") val status: String? = null,
)
