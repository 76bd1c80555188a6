package uk.co.valroro.feature.mention.domain

/** A mention of a user found in a text, from start (inclusive) to end (exclusive). */
data class MentionIndices(
    val start: Int,
    val end: Int,
    val username: String,
    val userId: String,
)
