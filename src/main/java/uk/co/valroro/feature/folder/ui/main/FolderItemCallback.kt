/*
 * Tells DiffUtil that two Folders are the same row when their ids match, and unchanged only when
 * Folder's equals finds them equal.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.folder.domain.Folder

class FolderItemCallback : DiffUtil.ItemCallback<Folder>() {

    override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem == newItem
    }
}
