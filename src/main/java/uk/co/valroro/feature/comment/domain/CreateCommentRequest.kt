package uk.co.valroro.feature.comment.domain

/**
 * A new or edited comment as CommentsViewModel builds it. attachments and media are mutable:
 * uploaded image ids are appended to attachments and uploaded video ids to media before sending.
 */
data class CreateCommentRequest(
    val content: String? = null,
    val attachments: MutableList<String> = mutableListOf(),
    val mediaId: String? = null,
    val replyTo: String? = null,
    val tags: List<String>? = null,
    val giphyIds: List<String>? = null,
    val source: String? = null,
    val media: MutableList<String> = mutableListOf(),
)
