/*
 * Vertical post item for web content: an optional link and group key, plus display flags.
 */
package uk.co.valroro.feature.post.ui.immersive

data class PostElementWeb(
    override val postId: String,
    val link: String?,
    val groupKey: String?,
    val canShare: Boolean,
    val sponsored: Boolean,
    val actionButtonSecret: Boolean,
) : VerticalPost(postId)
