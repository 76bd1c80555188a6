/*
 * Turns one comments response into the rows a comments list shows, keeping the response's order.
 * The Factory maps each screen element to a row: comments become comment rows with depth,
 * highlight and a menu chosen for the signed-in account, and each load element becomes a
 * pagination row. A load-next-replies element without a url gives no row. The response's scroll
 * target is passed through unchanged.
 */
package uk.co.valroro.feature.comment.ui

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsScreenElement
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.lib.design.popup.ThemedPopupMenu

/**
 * The rows a comments list shows for one CommentsElementsResponse, and the comment to scroll to
 * once they are shown.
 */
class UIReadyListData internal constructor(
    internal val items: List<CommentItem>,
    val scrollToCommentId: String?,
) {

    /**
     * Builds the rows: a comment's author gets edit and delete in its menu, an admin or moderator
     * delete, anyone else report; the response's highlighted comment is shown highlighted.
     */
    class Factory @Inject constructor(
        private val application: Application,
        private val mapper: Highlight.Mapper,
    ) {

        /**
         * expandedThreadIds holds the ids of top-level comments whose replies have been opened;
         * only it decides whether a thread counts as fully loaded.
         */
        fun create(
            commentsElementsResponse: CommentsElementsResponse,
            commentPermission: CommentPermission,
            account: Account,
            expandedThreadIds: Set<String>,
        ): UIReadyListData {
            // mapNotNull drops the elements the when turns into null.
            val items = commentsElementsResponse.elements.mapNotNull { element ->
                when (element) {
                    is CommentsScreenElement.CommentElement -> {
                        val comment = element.comment
                        // Either the metadata flag or a reply-to id is enough to make the comment
                        // a reply.
                        val isReply = comment.metadata.isReply || comment.replyToId != null
                        // For a top-level comment c1 in expandedThreadIds with no previous url,
                        // allRepliesLoaded is true and depth is 0; if it still has a previous url,
                        // it is false.
                        CommentItem.Comment(
                            comment = comment,
                            previousPageUrl = element.previousUrl,
                            prevPageRepliesCount = element.previousCount,
                            // A reply has no replies of its own; a thread counts as loaded once
                            // expanded with no earlier page left.
                            allRepliesLoaded = isReply ||
                                (comment.id in expandedThreadIds && element.previousUrl == null),
                            depth = if (isReply) 1 else 0,
                            highlighted = comment.id == commentsElementsResponse.commentId,
                            menuItems = menuItems(account, comment.author.id),
                        )
                    }
                    is CommentsScreenElement.LoadPreviousElements ->
                        CommentItem.Pagination.PreviousComments(element.count)
                    is CommentsScreenElement.LoadNextElements ->
                        CommentItem.Pagination.NextComments(element.count)
                    is CommentsScreenElement.LoadNextReplies -> element.url?.let {
                        // The reply pagination row keeps the parent comment's id and the next
                        // page's url.
                        CommentItem.Pagination.NextReplies(element.count, element.commentId, it)
                    }
                }
            }
            return UIReadyListData(items, commentsElementsResponse.scrollTo)
        }

        /**
         * Order matters: an author who is also an admin gets edit and delete, not the moderator
         * set.
         */
        private fun menuItems(account: Account, authorId: String): List<ThemedPopupMenu.Item> = when {
            account.id == authorId -> listOf(
                ThemedPopupMenu.Item(R.id.comment_menu_edit, application.getString(R.string.edit)),
                ThemedPopupMenu.Item(R.id.comment_menu_delete, application.getString(R.string.delete)),
            )
            // Admins and moderators get delete and report on other members' comments.
            account.isAdmin || account.isModerator -> listOf(
                ThemedPopupMenu.Item(R.id.comment_menu_delete, application.getString(R.string.delete)),
                ThemedPopupMenu.Item(R.id.comment_menu_report, application.getString(R.string.report)),
            )
            else -> listOf(
                ThemedPopupMenu.Item(R.id.comment_menu_report, application.getString(R.string.report)),
            )
        }
    }
}
