/*
 * Builds one CommentsListManager from two top-level comments and two replies to the first, then
 * reads the order and scroll target of getCurrentResponse.
 */
package uk.co.valroro.feature.comment.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata

class CommentsListManagerTest {

    /**
     * Every comment shares one author and default metadata; only the id and reply link differ.
     */
    private fun comment(id: String, replyTo: String? = null) =
        Comment(id = id, replyToId = replyTo, author = CommentAuthor("a", "Ann"), metadata = CommentMetadata())

    private val manager = CommentsListManager().apply {
        addComment(comment("p"))
        addComment(comment("q"))
        addComment(comment("r1", replyTo = "p"))
        addComment(comment("r2", replyTo = "p"))
    }

    private fun ids() = manager.getCurrentResponse().elements.map { it.id }

    @Test
    fun aReplyGoesAfterItsParentsExistingRepliesAndIsScrolledTo() {
        // r2, added last, must land after r1 and before q, and the response must point the scroll
        // at it.
        assertEquals(listOf("p", "r1", "r2", "q"), ids())
        assertEquals("r2", manager.getCurrentResponse().scrollTo)
    }

    @Test
    fun removingACommentAlsoRemovesItsReplies() {
        // Removing the parent p must also drop r1 and r2.
        manager.removeComment("p")

        assertEquals(listOf("q"), ids())
    }
}
