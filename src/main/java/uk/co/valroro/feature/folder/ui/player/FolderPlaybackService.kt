package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback

/**
 * Plays folder and album tracks in the background. Controllers (FolderPlayerConnection) and
 * browsers (MediaBrowserController) connect to its one library session, whose callback loads the
 * tracks and whose session activity opens FolderPlaybackActivity.
 */
@OptIn(UnstableApi::class)
@AndroidEntryPoint
class FolderPlaybackService : Hilt_FolderPlaybackService() {

    @Inject
    lateinit var sessionCallback: ApiMediaLibrarySessionCallback

    @Inject
    lateinit var sessionActivity: FolderPlayerSessionActivity

    private var session: MediaLibrarySession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        session = MediaLibrarySession.Builder(this, player, sessionCallback)
            .setSessionActivity(sessionActivity.create(this))
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onDestroy() {
        session?.run {
            player.release()
            release()
        }
        session = null
        sessionCallback.dispose()
        super.onDestroy()
    }
}
