package uk.co.valroro.feature.video.domain

/** The playable url of the video with this id. */
data class UrlVideo(
    val id: String,
    val url: String,
)
