package uk.co.valroro.feature.link.domain

/** A link shown as a card under a post or comment. */
data class ExternalLink(
    val url: String,
    val title: String,
    val description: String? = null,
    val imageUrl: String? = null,
)
