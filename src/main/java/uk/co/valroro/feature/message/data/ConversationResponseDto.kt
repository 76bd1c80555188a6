/*
 * Gson wrapper for a response holding one conversation, which may be absent.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class ConversationResponseDto(
    @SerializedName("conversation")
    val conversation: ConversationDto? = null
)
