package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.lib.pageelement.PageElement

/**
 * Key of the folder section's header row: the same row while the label is the same.
 */
class FolderLabelKey(val label: String) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is FolderLabelKey &&
            (newItem.label == this.label)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is FolderLabelKey &&
            (newItem.label == this.label)
}
