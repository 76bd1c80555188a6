/*
 * Wraps a response's optional friend request, which is null when absent.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class RequestResponseDto(
  @SerializedName("friend_request") val friendRequest: FriendRequestDto? = null,
)
