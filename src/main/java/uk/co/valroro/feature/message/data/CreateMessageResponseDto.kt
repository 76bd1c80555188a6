/*
 * Gson model for a message-creation reply that wraps one message.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class CreateMessageResponseDto(
    @SerializedName("message")
    val message: MessageDto,
)
