package uk.co.valroro.feature.preview.domain

/** What a link preview card shows: the link, its page title and image url. */
data class LinkPreview(
    val link: String,
    val title: String?,
    val image: String?,
)
