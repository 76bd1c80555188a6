package uk.co.valroro.feature.post.domain

/** The kind of a post's media. */
enum class PostMediaType {
    IMAGE,
    GIF,
    VIDEO,
}
