/*
 * Describes one post media item and derives the aspect ratio its widget should use. Outside single
 * mode every item is 4:3. In single mode the ratio comes from the known width and height through
 * fitRatio, and the default is 4:5.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.domain.PostMediaType

data class MediaData(
    val url: String,
    val blur: Boolean,
    val mediaType: PostMediaType,
    val height: Int? = null,
    val width: Int? = null,
    private val singleMode: Boolean = false
) {

    // In single mode the ratio comes from the media size, or is unknown until the image is loaded
    val aspectRatio: Ratio?
        get() = when {
            singleMode -> if (width != null && height != null) {
                fitRatio(width = width, height = height)
            } else null

            else -> LANDSCAPE_RATIO
        }

    val defaultRatio: Ratio
        get() = when {
            singleMode -> SQUARE_RATIO
            else -> LANDSCAPE_RATIO
        }

    val isPlainVideo: Boolean
        get() = !blur && mediaType == PostMediaType.VIDEO

    fun fitRatio(width: Int, height: Int): Ratio {
        val ratio = Ratio.reduced(width, height)
        // The image's own reduced ratio is kept only when compareAspect against 4:5 is negative;
        // otherwise 4:5 is returned.
        return if (SQUARE_RATIO.compareAspect(ratio) < 0) {
            ratio
        } else {
            SQUARE_RATIO
        }
    }

    private companion object {
        private val SQUARE_RATIO = Ratio(4, 5)
        private val LANDSCAPE_RATIO = Ratio(4, 3)
    }
}
