/*
 * Models each row of a comment list as a sealed hierarchy. A row is either a comment with its
 * paging and display state, or a pagination row for earlier comments, later comments, or one
 * comment's further replies. Every row exposes an id that list diffing uses to match rows across
 * updates.
 */
package uk.co.valroro.feature.comment.ui

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.lib.design.popup.ThemedPopupMenu

internal sealed interface CommentItem : WithEntityId {

    data class Comment(
        val comment: uk.co.valroro.feature.comment.domain.Comment,
        val previousPageUrl: String?,
        val prevPageRepliesCount: Int,
        val allRepliesLoaded: Boolean,
        val depth: Int,
        val selected: Boolean = false,
        var highlighted: Boolean = false,
        var likeProgressVisible: Boolean = false,
        val menuItems: List<ThemedPopupMenu.Item> = emptyList(),
    ) : CommentItem {

        override val id: String
            get() = comment.id

        /**
         * Checks run in order, so allRepliesLoaded overrides a pending previous page, and a
         * non-null previousPageUrl wins whatever the reply count. With replyCount 1 and neither
         * flag set the result is SHOW_ONE_REPLY, with 3 it is SHOW_REPLIES, and with 0 it is NONE.
         */
        val repliesState: CommentRepliesState
            get() = when {
                allRepliesLoaded -> CommentRepliesState.NONE
                previousPageUrl != null -> CommentRepliesState.SHOW_MORE_REPLIES
                comment.metadata.replyCount == 1 -> CommentRepliesState.SHOW_ONE_REPLY
                comment.metadata.replyCount > 0 -> CommentRepliesState.SHOW_REPLIES
                else -> CommentRepliesState.NONE
            }
    }

    sealed interface Pagination : CommentItem {
        var loading: Boolean

        data class PreviousComments(
            val count: Int,
            override var loading: Boolean = false,
        ) : Pagination {
            /**
             * A fixed id means successive lists treat their previous-comments rows as the same
             * item.
             */
            override val id: String = "PREVIOUS_COMMENTS"
        }

        data class NextComments(
            val count: Int,
            override var loading: Boolean = false,
        ) : Pagination {
            override val id: String = "NEXT_COMMENTS"
        }

        data class NextReplies(
            val count: Int,
            val commentId: String,
            val nextPageUrl: String,
            override var loading: Boolean = false,
        ) : Pagination {
            /**
             * Keying by commentId keeps each comment's replies row distinct from the others.
             */
            override val id: String = "NEXT_REPLIES_$commentId"
        }
    }
}
