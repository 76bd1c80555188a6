package uk.co.valroro.feature.comment.domain

/** A report of one comment; isReport set also blocks the comment's author (the dialog's block box). */
data class ReportCommentRequest(
    val reason: String,
    val commentId: String,
    val isReport: Boolean,
)
