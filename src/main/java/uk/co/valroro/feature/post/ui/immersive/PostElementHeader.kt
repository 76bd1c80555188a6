/*
 * The header entry of a vertical post list; isVideo is fixed at construction from the media type.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.post.domain.PostMedia

data class PostElementHeader(
    override val postId: String,
    val headerText: String?,
    val media: PostMedia?,
    val isAllowed: Boolean,
) : VerticalPost(postId) {
    val isVideo: Boolean = media is PostMedia.Video
}
