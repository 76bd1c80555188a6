package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors

/**
 * A connection to the folder player that lives as long as this activity: it connects on
 * ON_CREATE and releases on ON_DESTROY. Each call opens its own connection.
 */
fun ComponentActivity.folderPlayerConnection(): FolderPlayerConnection =
    FolderPlayerConnection().also { lifecycle.addObserver(it) }

fun FragmentActivity.createFolderPlayerConnection(): FolderPlayerConnection = folderPlayerConnection()

/** Stops the folder player and clears its queue, e.g. on logout. */
fun FragmentActivity.stopPlayback() = stopFolderPlayback(this)

fun stopFolderPlayback(context: Context) {
    val appContext = context.applicationContext
    val token = SessionToken(appContext, ComponentName(appContext, FolderPlaybackService::class.java))
    val future = MediaController.Builder(appContext, token).buildAsync()
    future.addListener({
        // A session that can't be reached has nothing playing.
        if (!future.isCancelled) {
            runCatching { future.get() }.getOrNull()?.run {
                stop()
                clearMediaItems()
            }
        }
        MediaController.releaseFuture(future)
    }, MoreExecutors.directExecutor())
}
