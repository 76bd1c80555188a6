/*
 * Diff key for a member row wrapping a Friend. Two keys are the same item when the friend ids
 * match, and have the same contents only when the Friend objects are equal.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pageelement.PageElement

class MemberKey(
    val friend: Friend
) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is MemberKey &&
            (this.friend == newItem.friend)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is MemberKey &&
            (this.friend.id == newItem.friend.id)
}
