package uk.co.valroro.feature.post.domain

/** A report about a post; blockAuthor also ignores the post's author once it is sent. */
data class ReportPostRequest(
    val reason: String,
    val postId: String,
    val blockAuthor: Boolean,
)
