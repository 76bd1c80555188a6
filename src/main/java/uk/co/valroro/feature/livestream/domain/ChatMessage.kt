package uk.co.valroro.feature.livestream.domain

/** One message of a livestream's chat, newest first in the chat list. */
data class ChatMessage(
    val id: Long,
    val author: Author,
    val content: String,
) {
    /** avatar is the url of the author's avatar image, if any. */
    data class Author(
        val id: Long,
        val displayName: String,
        val avatar: String?,
        val isVerified: Boolean,
    )
}
