package uk.co.valroro.feature.post.domain

/** A link to share a post, with the title and text offered along with it. */
data class ShareLink(
    val url: String?,
    val title: String?,
    val text: String?,
)
