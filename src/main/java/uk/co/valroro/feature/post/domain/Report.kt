package uk.co.valroro.feature.post.domain

/** A report the server has taken about a post. */
data class Report(
    val id: String,
    val postId: String,
    val reason: String,
    val status: String,
    val createdAt: String,
)
