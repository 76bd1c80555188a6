/*
 * Vertical post item that holds one image for its post.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.image.domain.Image

data class PostElementImage(
    override val postId: String,
    val image: Image
) : VerticalPost(postId)
