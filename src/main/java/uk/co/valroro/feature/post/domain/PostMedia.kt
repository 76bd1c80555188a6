/*
 * Models a post's media as a closed set of image, video and gif cases, each with a cache key and a
 * URL resolved from an image's versions. Only Image uses the requested width and height, while
 * Video and Gif always take the tallest version.
 */
package uk.co.valroro.feature.post.domain

import androidx.compose.runtime.Immutable

@Immutable
sealed class PostMedia {

    abstract val id: String

    /**
     * Built from id, e.g. id "42" gives "post_media_42", so cases sharing an id share a key.
     */
    val mediaKey: String
        get() = "post_media_$id"

    /**
     * Returns null when no suitable version is found.
     */
    abstract fun getVersionUrl(width: Float, height: Float): String?

    @Immutable
    data class Image(
            override val id: String,
            val image: uk.co.valroro.feature.image.domain.Image
    ) : PostMedia() {

        override fun getVersionUrl(width: Float, height: Float): String? {
            return image.findVersionAtLeast(width, height)?.url
        }
    }

    @Immutable
    data class Video(
            override val id: String,
            val video: uk.co.valroro.feature.video.domain.Video
    ) : PostMedia() {

        override fun getVersionUrl(width: Float, height: Float): String? {
            // Ignores the requested size and takes the tallest version of the video's image.
            return video.image.findTallestVersion()?.url
        }
    }

    @Immutable
    data class Gif(
            override val id: String,
            val gif: uk.co.valroro.feature.image.domain.Image? = null
    ) : PostMedia() {

        override fun getVersionUrl(width: Float, height: Float): String? {
            // A Gif with no image yields null.
            return gif?.findTallestVersion()?.url
        }
    }
}
