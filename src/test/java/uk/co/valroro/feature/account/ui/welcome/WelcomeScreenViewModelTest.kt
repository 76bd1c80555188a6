/*
 * Builds a WelcomeScreenViewModel whose bundled configuration never emits and whose
 * ExoPlayerFactory records every player and cache it creates. Each startPlayback call goes through
 * the factory. The factory applies the view model's data-source wrapper to a default source and
 * keeps the cache of the resulting CacheDataSource. release frees all players and caches after
 * each test.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.app.Application
import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

/** Welcome job: the intro video's player and its cache. */
@OptIn(UnstableApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeScreenViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every cache and player the factory created; release frees both lists after each test.
     */
    private val caches = mutableListOf<Cache>()
    private val players = mutableListOf<ExoPlayer>()

    /** Builds a plain player and keeps the cache that the view model wraps the source in. */
    private val factory = object : ExoPlayerFactory {
        override fun create(
            context: Context,
            onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory,
            configure: (ExoPlayer.Builder) -> Unit,
        ): ExoPlayer {
            // The cast assumes the view model wraps the source in a CacheDataSource.Factory. Any
            // other wrapper fails the test with a ClassCastException, and a missing cache with a
            // NullPointerException.
            caches += (onDataSourceFactory(DefaultDataSource.Factory(context)) as CacheDataSource.Factory).cache!!
            // configure is never applied, so the player is built with default settings.
            return ExoPlayer.Builder(context).build().also { players += it }
        }
    }

    private val viewModel = WelcomeScreenViewModel(
        application,
        object : GetBundledConfiguration {
            // Single.never means the bundled configuration never arrives, so only startPlayback
            // drives the view model.
            override fun invoke() = Single.never<BundledConfiguration>()
        },
        factory,
    )

    @After
    fun release() {
        players.forEach { it.release() }
        caches.forEach { it.release() }
    }

    @Test
    fun playbackStartedAgainWhileTheFirstCacheIsOpenGetsAPlayer() {
        // The first cache is still open when playback starts again, and the second call must still
        // reach the factory and build a second player.
        viewModel.startPlayback(VIDEO)
        viewModel.startPlayback(VIDEO)

        assertEquals(2, players.size)
    }

    @Test
    fun theVideoCacheLeavesTheAppsOtherCacheFilesAlone() {
        // The file is written straight into the app's cache directory before playback, and it must
        // survive the video cache's setup.
        val other = File(application.cacheDir, "notes.txt").apply { writeText("kept") }

        viewModel.startPlayback(VIDEO)
        caches.single().keys // waits until the cache has read its folder

        // takeIf gives null if the file was deleted, so that case fails as a mismatch against null
        // rather than as a read error.
        assertEquals("kept", other.takeIf { it.exists() }?.readText())
    }

    private companion object {
        const val VIDEO = "http://localhost:1/welcome.mp4"
    }
}
