/*
 * Diff key for a hashtag row. It matches only another HashtagKey, is the same item by tag id, and
 * has the same contents only when the HashtagItem is equal.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.lib.pageelement.PageElement

class HashtagKey(val tag: HashtagItem) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is HashtagKey &&
            (newItem.tag == this.tag)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is HashtagKey &&
            (newItem.tag.id == this.tag.id)
}
