/*
 * Request body wrapping the blocks under notification_blocks.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class NotificationBlocksRequestDto(
  @SerializedName("notification_blocks") val blocks: NotificationBlocksDto,
)
