package uk.co.valroro.feature.post.ui.model

/**
 * Identifies a post's video and whether it is liked.
 */
data class VideoOpenData(
    val postId: String,
    val videoId: String,
    val liked: Boolean
)
