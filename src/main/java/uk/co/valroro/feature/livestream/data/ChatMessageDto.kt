/*
 * Every parameter has a default, so Kotlin gives each class a no-arg constructor and keys absent
 * from the JSON keep their defaults; for example, a push without livestream_id reads as 0.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** A livestream chat message, as the REST history and the PubNub push both carry it. */
class ChatMessageDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("livestream_id") val livestreamId: Long = 0,
    @SerializedName("content") val content: String? = null,
    @SerializedName("author") val author: AuthorDto? = null,
) {
    class AuthorDto(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("avatar_url") val avatarUrl: String? = null,
        @SerializedName("verified") val verified: Boolean = false,
    )

    /**
     * Wrapper of the history answer; a missing messages key leaves an empty list.
     */
    class Collection(
        @SerializedName("messages") val messages: List<ChatMessageDto> = emptyList(),
    )
}
