package uk.co.valroro.feature.post.domain

/** What an edit changes; postId names the post and must be set. */
data class UpdatePostOptions(
    val postId: String?,
    val content: String?,
    val scheduledAt: String? = null,
)
