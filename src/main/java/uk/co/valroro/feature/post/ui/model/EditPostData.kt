package uk.co.valroro.feature.post.ui.model

/**
 * Identifies a post to edit, with the reveal point's X and Y coordinates.
 */
data class EditPostData(
    val postId: String,
    val postGroup: String?,
    val revealX: Int,
    val revealY: Int
)
