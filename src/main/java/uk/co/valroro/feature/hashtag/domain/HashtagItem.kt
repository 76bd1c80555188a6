package uk.co.valroro.feature.hashtag.domain

/** A hashtag as listed by the server, with the number of posts carrying it. */
data class HashtagItem(
    val id: String,
    val name: String,
    val count: Int = 0,
) {
    val text: String get() = name
}
