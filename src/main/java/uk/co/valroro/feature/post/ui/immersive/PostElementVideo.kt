/*
 * Vertical post item that holds one video for its post.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.video.domain.Video

data class PostElementVideo(
    override val postId: String,
    val video: Video
) : VerticalPost(postId)
