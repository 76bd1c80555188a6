package uk.co.valroro.feature.post.domain

/** What a new post holds: its wall (group key), its text and when to publish it. */
data class CreatePostOptions(
    val wall: String,
    val content: String?,
    val scheduledAt: String? = null,
)
