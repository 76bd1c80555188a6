package uk.co.valroro.feature.video.domain

import uk.co.valroro.feature.image.domain.Image

/** A video attached to a post or comment; it plays from the url fetched for its id. */
data class Video(
    val id: String,
    val thumbnail: Image,
) {
    val image: Image get() = thumbnail
}
