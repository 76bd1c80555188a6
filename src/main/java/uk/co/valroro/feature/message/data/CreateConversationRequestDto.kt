/*
 * Request body for creating a conversation, serialized by Gson with snake_case keys.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class CreateConversationRequestDto(
    @SerializedName("recipient_ids")
    val recipientIds: List<Long> = emptyList(),

    @SerializedName("name")
    val name: String? = null,
)
