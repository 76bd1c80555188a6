/*
 * Builds intents that open FolderPlaybackActivity for a parent id and a child id. The folder and
 * album variants differ only in the IS_MUSIC extra, which is false for folders and true for
 * albums.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.Intent

import javax.inject.Inject

class FolderPlayerNavigation @Inject constructor() {
    fun folderIntent(context: Context, folderId: String, childId: String): Intent {
        return Intent(context, FolderPlaybackActivity::class.java)
            .putExtra("PARENT_ID", folderId)
            .putExtra("CHILD_ID", childId)
            .putExtra("IS_MUSIC", false)
    }

    fun albumIntent(context: Context, albumId: String, childId: String): Intent {
        return Intent(context, FolderPlaybackActivity::class.java)
            .putExtra("PARENT_ID", albumId)
            .putExtra("CHILD_ID", childId)
            .putExtra("IS_MUSIC", true)
    }
}
