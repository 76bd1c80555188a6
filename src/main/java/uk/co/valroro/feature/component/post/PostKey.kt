/*
 * Serves as the diffing key for a post page element; neither check matches any key that is not a
 * PostKey.
 */
package uk.co.valroro.feature.component.post

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.PageElement

class PostKey(val post: Post) : PageElement.Key {
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is PostKey && newItem.post == post
    }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is PostKey && newItem.post.id == post.id
    }
}
