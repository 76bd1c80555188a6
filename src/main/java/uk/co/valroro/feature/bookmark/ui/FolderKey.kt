/*
 * Identifies a folder in a paged list. Two keys name the same item when their folder ids match,
 * and have the same content only when the whole Folder objects are equal.
 */
package uk.co.valroro.feature.bookmark.ui

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

public class FolderKey(
    public val folder: Folder,
) : PageElement.Key {
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean = newItem is FolderKey && this.folder.id == newItem.folder.id

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean = newItem is FolderKey && this.folder == newItem.folder
}
