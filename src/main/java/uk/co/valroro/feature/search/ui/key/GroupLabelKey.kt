package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.lib.pageelement.PageElement

/**
 * Key of the group section's header row: the same row while the label is the same.
 */
class GroupLabelKey(val label: String) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is GroupLabelKey &&
            (newItem.label == this.label)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is GroupLabelKey &&
            (newItem.label == this.label)
}
