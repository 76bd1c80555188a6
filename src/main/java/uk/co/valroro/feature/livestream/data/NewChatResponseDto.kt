package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** The answer to opening a chat session: the session's id. */
class NewChatResponseDto(
    @SerializedName("id") val id: Long = 0,
)
