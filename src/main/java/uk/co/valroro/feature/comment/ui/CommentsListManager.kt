/*
 * Keeps the comment screen's element list in a BehaviorRelay and rebuilds it on each change. Most
 * mutating methods read the latest response, edit a copy of its elements and emit the result, so
 * subscribers to getResponses receive the updated response. Replies sit directly after their
 * parent comment, followed by an optional LoadNextReplies marker, and addComment, removeComment,
 * mergeComments and mergeReplies all work to that layout. The set of expanded comment ids is
 * separate state that the list does not hold; changing it re-emits the current response so views
 * can rebind. One instance is shared per view-model scope.
 */
package uk.co.valroro.feature.comment.ui

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsScreenElement

@ViewModelScoped
internal class CommentsListManager @Inject constructor() {

    /**
     * Holds the latest response; a new subscriber gets it straight away, and it is empty until the
     * first emit.
     */
    private val responses: BehaviorRelay<CommentsElementsResponse> =
            BehaviorRelay.create<CommentsElementsResponse>()

    fun getResponses(): Relay<CommentsElementsResponse> = responses

    /**
     * Ids of comments shown expanded, kept beside the list rather than in its elements, so reset
     * does not clear them.
     */
    private val expandedCommentIds = mutableSetOf<String>()

    /**
     * Returns the first element of type T matching predicate, together with its index in the full
     * list rather than the filtered one, because withIndex runs before the filter; null when
     * nothing matches.
     */
    private inline fun <reified T : CommentsScreenElement> findElement(predicate: (T) -> Boolean)
            = getCurrentResponse().elements.withIndex()
        .filter { it.value is T }
        .find { predicate(it.value as T) }
        ?.let { it.index to it.value as T }

    private fun emit(value: CommentsElementsResponse) = responses.accept(value)

    fun reset() {
        emit(CommentsElementsResponse())
    }

    fun clearExpandedCommentIds() = expandedCommentIds.clear()

    /**
     * Falls back to an empty response before anything has been emitted, so callers never get null.
     */
    fun getCurrentResponse(): CommentsElementsResponse = responses.value ?: CommentsElementsResponse()

    /**
     * Hands out the live set behind a read-only type, so later changes show through it.
     */
    fun getExpandedCommentIds(): Set<String> = expandedCommentIds

    fun setCommentExpanded(commentId: String, expanded: Boolean) {
        if (expanded) expandedCommentIds.add(commentId)
        else expandedCommentIds.remove(commentId)
        // Re-emits the unchanged response so observers rebind and pick up the new expanded state.
        responses.accept(getCurrentResponse())
    }

    fun addComment(comment: Comment) {
        val newElements = getCurrentResponse().elements.toMutableList()
        // Top-level comments go to the end of the list; a reply goes after its parent and after
        // the replies already counted for that parent. With the parent at index 3 and two replies,
        // the new one lands at index 6. If the parent is missing or is not a comment, nothing is
        // added, but the emit below still runs.
        if (comment.replyToId == null)
            newElements.add(CommentsScreenElement.CommentElement(comment = comment))
        else (getCurrentResponse().elements.find { it.id == comment.replyToId } as? CommentsScreenElement.CommentElement)?.let {
            val replies = getCurrentResponse().elements.filterIsInstance<CommentsScreenElement.CommentElement>()
                    .filter { element -> element.comment.replyToId == comment.replyToId }
                    .size
            newElements.add(newElements.indexOf(it) + 1 + replies, CommentsScreenElement.CommentElement(comment))
        }
        // scrollTo carries the new id so the view can move to it.
        emit(getCurrentResponse().copy(elements = newElements, scrollTo = comment.id))
    }

    fun replaceComment(comment: Comment) {
        // Returns without emitting when no comment has this id.
        val (index, node) = findElement<CommentsScreenElement.CommentElement> { it.comment.id == comment.id }
                ?: return
        val newElements = getCurrentResponse().elements.toMutableList()
        newElements[index] = node.copy(comment)
        emit(getCurrentResponse().copy(elements = newElements, scrollTo = comment.id))
    }

    fun modifyComment(commentId: String, updateComment: (Comment) -> Comment) {
        val (index, node) = findElement<CommentsScreenElement.CommentElement> { it.comment.id == commentId }
                ?: return
        // updateComment receives the current Comment, and its result replaces that comment at the
        // same position; scrollTo is carried over from the current response.
        val newValue = node.copy(updateComment(node.comment))
        val newElements = getCurrentResponse().elements.toMutableList()
        newElements[index] = newValue
        emit(getCurrentResponse().copy(elements = newElements))
    }

    fun removeComment(commentId: String) {
        val newElements = getCurrentResponse().elements.toMutableList()
        // Drops the comment and its direct replies; when no element has this id, the list is
        // emitted unchanged.
        newElements.find { it.id == commentId }
                ?.also {
                    val replies = newElements.filterIsInstance<CommentsScreenElement.CommentElement>()
                            .filter { element -> element.comment.replyToId == commentId }
                    newElements.remove(it)
                    newElements.removeAll(replies)
                }
        emit(getCurrentResponse().copy(elements = newElements))
    }

    /**
     * Merges a new page of top-level elements into the list. Replies and their pagination are
     * lifted out first so that sorting by sortOrder cannot scatter them, then they are reattached
     * after their parents. An element from the new page replaces an old one with the same id.
     */
    fun mergeComments(newResponse: CommentsElementsResponse) {
        val newElements = newResponse.elements
        val oldElements = getCurrentResponse().elements

        // remove old replies comments
        val oldReplies = oldElements.filterIsInstance<CommentsScreenElement.CommentElement>()
                .filter { it.comment.replyToId != null }
                .groupBy { it.comment.replyToId!! }
        // These removeAll calls edit the current response's own elements list, not a copy.
        for (list in oldReplies.entries) {
            oldElements.removeAll(list.value)
        }

        // remove old replies pagination
        val oldRepliesPagination = oldElements.filterIsInstance<CommentsScreenElement.LoadNextReplies>()
                .groupBy { it.commentId }
        for (list in oldRepliesPagination.entries) {
            oldElements.removeAll(list.value)
        }

        // add new elements
        val ids = newElements.map { it.id }
        val elements = newElements.toMutableList()
        for (element in oldElements) {
            if(element.id !in ids) elements.add(element)
        }

        // remove old previous element
        elements.find { it is CommentsScreenElement.LoadPreviousElements }
                ?.also { elements.remove(it) }

        // add new previous element
        if (newResponse.previousResponseHash != null)
            elements.add(CommentsScreenElement.LoadPreviousElements(newResponse.previousProcessed))

        // remove old next element
        elements.find { it is CommentsScreenElement.LoadNextElements }
                ?.also { elements.remove(it) }

        // add new next element
        if (newResponse.nextPage != null)
            elements.add(CommentsScreenElement.LoadNextElements(newResponse.processed))

        // sort
        if(elements.size > 1) {
            elements.sortBy { it.sortOrder }
        }

        // add old replies comments
        for (list in oldReplies.entries) {
            val commentElement = elements.find { it.id == list.key }
            val paginationElement = oldRepliesPagination[list.key] ?: listOf()
            if(commentElement != null) {
                val index = elements.indexOf(commentElement)
                elements.addAll(index + 1, list.value)
                elements.addAll(index + list.value.size + 1, paginationElement)
            }
        }

        // Fields other than elements, such as nextPage, come from the new response.
        emit(newResponse.copy(elements = elements))
    }

    /**
     * Adds a page of replies under one parent. Replies already present stay, and new ones with the
     * same id are skipped, unlike mergeComments where the new copy wins. Returns silently when no
     * element has commentId.
     */
    fun mergeReplies(commentId: String, response: CommentsElementsResponse) {
        val newElements = response.elements
        val comment = getCurrentResponse().elements.find { it.id == commentId } as CommentsScreenElement.CommentElement? ?: return

        // The parent's index is taken before the removals below; the removed replies and marker
        // sit after the parent, so the index still points at it.
        val index = getCurrentResponse().elements.indexOf(comment)
        val elements = getCurrentResponse().elements.toMutableList()

        // remove replies pagination
        elements.find { it is CommentsScreenElement.LoadNextReplies && it.commentId == commentId }
                ?.also { elements.remove(it) }

        // remove old comments
        val oldReplies = elements.filterIsInstance<CommentsScreenElement.CommentElement>()
                .filter { it.comment.replyToId == commentId }
        val ids = oldReplies.map { it.id }
        elements.removeAll(oldReplies)

        val replies = oldReplies.toMutableList<CommentsScreenElement>()
        for (element in newElements) {
            if (element.id !in ids) replies.add(element)
        }

        // add replies pagination
        if (response.nextPage != null)
            replies.add(CommentsScreenElement.LoadNextReplies(response.processed, response.nextPage, commentId))

        // sort
        if(replies.size > 1) {
            replies.sortBy { it.sortOrder }
        }

        // update comment
        comment.apply {
            previousCount = response.previousProcessed
            previousUrl = response.previousResponseHash
            expanded = previousUrl == null
            elements.addAll(index + 1, replies)
            // Comment counter minus the loaded replies, capped at 10. A counter of 25 with 12
            // loaded replies gives 10; a counter of 15 gives 3. The result can be negative.
            position = comment.comment.metadata.replyCount.minus(replies.count { it is CommentsScreenElement.CommentElement }).let { if (it < 10) it else 10 }
        }

        emit(getCurrentResponse().copy(elements = elements))
    }
}
