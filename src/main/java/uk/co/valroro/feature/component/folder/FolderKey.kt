/*
 * Serves as the diffing key for a folder page element; both checks return false whenever the other
 * key is not a FolderKey.
 */
package uk.co.valroro.feature.component.folder

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

class FolderKey(val folder: Folder) : PageElement.Key {
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is FolderKey && folder == newItem.folder
    }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is FolderKey && folder.id == newItem.folder.id
    }
}
