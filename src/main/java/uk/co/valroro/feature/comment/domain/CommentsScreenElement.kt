package uk.co.valroro.feature.comment.domain

/**
 * One row of a comments screen. sortOrder puts the "previous" row first, comments by time, then
 * the "next" rows.
 */
sealed class CommentsScreenElement {
    abstract val id: String
    abstract val sortOrder: Long

    /** A comment or reply; the mutable fields hold its reply paging state. */
    data class CommentElement(val comment: Comment) : CommentsScreenElement() {
        var previousCount: Int = 0
        var previousUrl: String? = null
        var expanded: Boolean = false
        var position: Int = 0

        override val id: String get() = comment.id
        override val sortOrder: Long get() = comment.metadata.createdAt?.millis ?: 0L
    }

    data class LoadPreviousElements(val count: Int) : CommentsScreenElement() {
        override val id: String get() = "LOAD_PREVIOUS_ELEMENTS"
        override val sortOrder: Long get() = Long.MIN_VALUE
    }

    data class LoadNextElements(val count: Int) : CommentsScreenElement() {
        override val id: String get() = "LOAD_NEXT_ELEMENTS"
        override val sortOrder: Long get() = Long.MAX_VALUE
    }

    /** More replies of commentId at url. */
    data class LoadNextReplies(val count: Int, val url: String?, val commentId: String) : CommentsScreenElement() {
        override val id: String get() = "LOAD_NEXT_REPLIES_$commentId"
        override val sortOrder: Long get() = Long.MAX_VALUE
    }
}
