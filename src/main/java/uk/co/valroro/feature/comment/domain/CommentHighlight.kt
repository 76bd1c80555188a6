package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime
import uk.co.valroro.feature.comment.data.CommentDto

/**
 * A thread around one comment: the pages before and after its time are appended to comments in
 * turn, and the links and counts of the pages beyond them are kept.
 */
data class CommentHighlight(
    val commentId: String,
    val parentId: String?,
    val time: DateTime?,
    val comments: MutableList<CommentDto> = ArrayList(),
) {
    var nextPage: String? = null
    var previousPage: String? = null
    var processed: Int = 0
    var previousProcessed: Int = 0
}
