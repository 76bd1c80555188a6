package uk.co.valroro.feature.comment.domain

/**
 * What a comments screen shows, as CommentsRepository builds it and CommentsListManager merges it.
 * nextPage/processed lead to (and count) the page after this one; previousResponseHash and
 * previousProcessed the page before it. commentId and parentId name the highlighted comment of a
 * thread; scrollTo the comment to scroll to after a change.
 */
data class CommentsElementsResponse(
    val elements: MutableList<CommentsScreenElement> = mutableListOf(),
    val nextPage: String? = null,
    val processed: Int = 0,
    val previousResponseHash: String? = null,
    val previousProcessed: Int = 0,
    val commentId: String? = null,
    val parentId: String? = null,
    val scrollTo: String? = null,
)
