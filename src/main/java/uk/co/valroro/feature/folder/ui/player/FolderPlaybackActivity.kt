package uk.co.valroro.feature.folder.ui.player

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.lib.rx.network.RxNetwork

/**
 * The folder player screen. Opened by FolderPlayerNavigation with PARENT_ID (folder or album),
 * CHILD_ID (the track to start) and IS_MUSIC (an album, loaded through the music API); opened
 * without them (from the playback notification or the toolbar's player item) it shows what plays.
 */
@OptIn(UnstableApi::class)
@AndroidEntryPoint
class FolderPlaybackActivity : Hilt_FolderPlaybackActivity() {

    @Inject
    lateinit var playerViewStateStream: PlayerViewStateStream

    @Inject
    lateinit var rxNetwork: RxNetwork

    private val browserController = MediaBrowserController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerView = PlayerView(this)
        setContentView(playerView)

        folderPlayerConnection().player.observe(this) { player -> playerView.player = player }
        lifecycle.addObserver(browserController)

        val parentId = intent.getStringExtra(PARENT_ID)
        val childId = intent.getStringExtra(CHILD_ID)
        // Only a fresh start loads the folder; a recreated screen keeps what the session plays.
        if (savedInstanceState == null && parentId != null && childId != null) {
            val isMusic = intent.getBooleanExtra(IS_MUSIC, false)
            browserController.subscribeToChildren(
                parentId,
                childId,
                bundleOf(ApiMediaLibrarySessionCallback.USE_MUSIC_API_KEY to isMusic)
            )
        }
    }

    private companion object {
        const val PARENT_ID = "PARENT_ID"
        const val CHILD_ID = "CHILD_ID"
        const val IS_MUSIC = "IS_MUSIC"
    }
}
