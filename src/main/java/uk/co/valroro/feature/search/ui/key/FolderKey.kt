package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

/**
 * Same item when the ids match; same contents only when the whole folders are equal.
 */
class FolderKey(val folder: Folder) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is FolderKey &&
            (newItem.folder == this.folder)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is FolderKey &&
            (newItem.folder.id == this.folder.id)
}
