/*
 * Drives the welcome screen's looping onboarding video and its mute setting. On creation it loads
 * the bundled configuration once and moves state from Loading to Ready with the video URL; if
 * loading fails, state stays Loading and the error is only logged. The UI then calls startPlayback
 * with that URL and later releasePlayer. Each player reads through a disk cache that this class
 * creates, keeps in a field and releases. The mute choice is held in a flow, applied to the
 * player's volume and saved in SharedPreferences, so it carries over between sessions.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.app.Application
import android.content.Context.MODE_PRIVATE
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DefaultDatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

/**
 * View-model for [WelcomeScreen].
 */
@UnstableApi
@HiltViewModel
class WelcomeScreenViewModel @VisibleForTesting constructor(
    private val application: Application,
    private val getBundledConfiguration: GetBundledConfiguration,
    private val exoPlayerFactory: ExoPlayerFactory
) : ViewModel() {

    /**
     * Hilt uses this constructor, which fills in ExoPlayerFactory.Impl; tests can call the primary
     * one with another factory.
     */
    @Inject
    constructor(
        application: Application,
        getBundledConfiguration: GetBundledConfiguration
    ) : this(application, getBundledConfiguration, ExoPlayerFactory.Impl)

    /**
     * Holds the newest cache so that the next cache creation and releasePlayer can release it.
     */
    private var cache: Cache? = null
    private val sharedPreferences = application.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)
    private val mutableState = MutableStateFlow<WelcomeScreenState>(WelcomeScreenState.Loading)
    val state = mutableState.asStateFlow()
    private var player: ExoPlayer? = null
    /**
     * Property initializers run in declaration order, so sharedPreferences must stay above this
     * line. A missing key reads as true, so on first run the video starts muted.
     */
    private val mutableMuted = MutableStateFlow(readMutedPreference())
    val muted = mutableMuted.asStateFlow()
    private val mutableBuffering = MutableStateFlow(false)
    val buffering = mutableBuffering.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // await suspends until the Rx source emits; an error is thrown here and caught
                // below, and nothing retries it.
                val bundledConfig = getBundledConfiguration().await()

                mutableState.value = WelcomeScreenState.Ready(bundledConfig.onboardingVideoUrl)
            } catch (e: Exception) {
                Timber.e(e, "Failed to acquire bundled config")
            }
        }
    }

    /**
     * @param upstreamDataSource upstream data source factory for the cache.
     */
    private fun createCacheDataSourceFactory(upstreamDataSource: DataSource.Factory): DataSource.Factory {
        val databaseProvider = DefaultDatabaseProvider(
            // StandaloneDatabaseProvider opens its database under DATABASE_NAME.
            StandaloneDatabaseProvider(
                application.applicationContext,
            ),
        )

        // A previous player's cache holds the folder until released (a second instance on it
        // throws), so it is released first, waiting for any release still running.
        cache?.release()
        // NoOpCacheEvictor never removes entries, so the cache in its own folder under cacheDir
        // grows until it is released or cleared elsewhere. A cache deletes the files it does not
        // know in its folder, so it keeps out of the rest of cacheDir.
        val simpleCache = SimpleCache(
            /* cacheDir = */ File(application.cacheDir, CACHE_FOLDER),
            /* evictor = */ NoOpCacheEvictor(),
            /* databaseProvider = */ databaseProvider,
        )
        cache = simpleCache

        // Reads are served from simpleCache where possible; data it lacks is fetched from the
        // upstream factory and written into the cache.
        return CacheDataSource.Factory().apply {
            setCache(simpleCache)
            setUpstreamDataSourceFactory(upstreamDataSource)
        }
    }

    /**
     * The new player is stored before setMuted runs, so the saved volume applies to it rather than
     * to an earlier one.
     */
    fun startPlayback(url: String): ExoPlayer {
        val player = createPlayer(url)

        this.player = player
        setMuted(muted = readMutedPreference())

        return player
    }

    private fun readMutedPreference() = sharedPreferences.getBoolean(INTRO_MUTED_KEY, true)

    fun setMuted(muted: Boolean) {
        mutableMuted.value = muted

        // Volume is binary: 0f when muted and 1f otherwise. With no player yet, only the flow and
        // the preference change.
        player?.volume = if (muted) 0f else 1f

        // The core-ktx edit writes with apply by default, so the preference is saved
        // asynchronously.
        sharedPreferences.edit {
            this.putBoolean(INTRO_MUTED_KEY, muted)
        }
    }

    /**
     * The cache is released on a new thread because releasing it can block on disk I/O. The player
     * is released on the calling thread. Neither field is set back to null.
     */
    fun releasePlayer() {
        cache?.let { cache ->
            Thread { cache.release() }
                .start()
        }

        player?.release()
    }

    private fun createPlayer(url: String): ExoPlayer {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                val nextBuffering = when (playbackState) {
                    // Only STATE_BUFFERING sets the flag; ready, ended and idle clear it.
                    Player.STATE_BUFFERING -> true
                    Player.STATE_READY, Player.STATE_ENDED, Player.STATE_IDLE -> false
                    else -> false
                }

                mutableBuffering.value = nextBuffering
            }
        }

        // The factory is handed a callback that wraps its upstream source factory, so each player
        // it builds gets a newly created cache.
        val nextPlayer = exoPlayerFactory.create(
            context = application,
            onDataSourceFactory = { upstreamDataSource -> createCacheDataSourceFactory(upstreamDataSource) },
        )
            .apply {
                // Playback begins as soon as enough media is loaded, and REPEAT_MODE_ONE loops the
                // single video.
                playWhenReady = true

                repeatMode = Player.REPEAT_MODE_ONE

                // The listener is added before prepare, so the first move into buffering also
                // updates the flag.
                addListener(listener)

                setMediaItems(
                    listOf(
                        MediaItem.fromUri(url),
                    ),
                )

                prepare()
            }

        return nextPlayer
    }

    companion object {
        private const val DATABASE_NAME = "exoplayer_internal.db"
        private const val CACHE_FOLDER = "welcome_video"
        private const val PREFERENCES_NAME = "preferences"
        private const val INTRO_MUTED_KEY = "intro_muted"
    }
}
