package uk.co.valroro.feature.comment.ui

/** What a comment row offers under it for its replies. */
enum class CommentRepliesState {
    NONE,
    SHOW_ONE_REPLY,
    SHOW_REPLIES,
    SHOW_MORE_REPLIES,
}
