/*
 * Declares how to build a PendingIntent from a Context.
 */
package uk.co.valroro.feature.folder.ui.player

import android.app.PendingIntent
import android.content.Context

interface FolderPlayerSessionActivity {
    fun create(context: Context): PendingIntent
}
