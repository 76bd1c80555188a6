/*
 * Builds the PendingIntent that the playback session opens. Its back stack puts
 * MainActivity.EntryPoint under FolderPlaybackActivity, and the module binds this implementation
 * to FolderPlayerSessionActivity in Hilt's service component.
 */
package uk.co.valroro.feature.folder.ui.player

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import javax.inject.Inject
import uk.co.valroro.feature.home.ui.MainActivity

internal class FolderPlayerSessionActivityImpl @Inject constructor() : FolderPlayerSessionActivity {

    override fun create(context: Context): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntent(Intent(context, MainActivity.EntryPoint::class.java))
            addNextIntent(Intent(context, FolderPlaybackActivity::class.java))
            // With request code 0, calls with the same intents share one PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes its contents. FLAG_IMMUTABLE stops receivers from
            // altering them.
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    @dagger.Module
    @InstallIn(ServiceComponent::class)
    internal abstract class Module {
        @Binds
        abstract fun bindSessionActivity(impl: FolderPlayerSessionActivityImpl): FolderPlayerSessionActivity
    }
}
