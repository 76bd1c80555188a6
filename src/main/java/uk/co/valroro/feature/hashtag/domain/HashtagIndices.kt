package uk.co.valroro.feature.hashtag.domain

/** A hashtag found in a text, from start (inclusive) to end (exclusive). */
data class HashtagIndices(
    val start: Int,
    val end: Int,
    val text: String,
)
