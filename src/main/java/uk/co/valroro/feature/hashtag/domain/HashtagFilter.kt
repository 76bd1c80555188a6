package uk.co.valroro.feature.hashtag.domain

/** Which hashtags the server lists; value is its query parameter. */
enum class HashtagFilter(val value: String) {
    TRENDING("trending"),
    FOLLOWED("followed"),
}
