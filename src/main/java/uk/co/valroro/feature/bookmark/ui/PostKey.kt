/*
 * Wraps a Post as a list key: identity by post id, content by Post equality.
 */
package uk.co.valroro.feature.bookmark.ui

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.PageElement

class PostKey(val post: Post): PageElement.Key {
    /**
     * Keys of any other type never match.
     */
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean = if (newItem is PostKey) {
        post.id == newItem.post.id
    } else {
        false
    }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean = if (newItem is PostKey) {
        post == newItem.post
    } else {
        false
    }
}
