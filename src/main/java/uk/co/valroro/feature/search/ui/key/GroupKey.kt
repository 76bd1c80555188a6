/*
 * Diff key for a group row. The is check rejects other key types, then the group ids give identity
 * and Group equality gives sameness of contents.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.pageelement.PageElement

class GroupKey(val group: Group) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is GroupKey &&
            newItem.group == this.group
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is GroupKey &&
            (newItem.group.id == this.group.id)
}
