package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent

/** The intent that opens the folder player on one item (childId) of an album. */
interface FolderPlayerNavigation {
    fun createIntent(context: Context, albumId: String, childId: String): Intent
}
