/*
 * Gson-mapped page of messages, paired with the pagination metadata that came with it.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

class MessagesResponseDto(
  @SerializedName("messages") val messages: Array<MessageDto>,
  @SerializedName("meta") val meta: MetaDto
)
