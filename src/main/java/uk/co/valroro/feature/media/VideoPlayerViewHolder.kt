/*
 * Shows one remote video inside a RecyclerView row, using an ExoPlayer owned by the holder.
 * bindVideo and resumePlayback both lead into loadVideo. loadVideo resolves the id to a URL,
 * either from a small per-holder LRU cache or from the repository, and on the main thread hands
 * the URL to playVideo, optionally with a start-playback step. A failed lookup hides the player
 * and shows a restart view that retries the same load. The player is released when the
 * CompositeDisposable passed in is disposed or cleared, so the player's lifetime follows that
 * container.
 */
package uk.co.valroro.feature.media

import android.view.View
import androidx.annotation.OptIn
import androidx.collection.LruCache
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.video.domain.VideoRepository

class VideoPlayerViewHolder(
    itemView: View,
    compositeDisposable: CompositeDisposable,
    private val repository: VideoRepository,
    configure: (PlayerView) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Maps video id to resolved URL and holds at most cacheSize (10) entries; each holder keeps
     * its own cache.
     */
    private val urlCache = LruCache<String, String>(cacheSize)

    /**
     * The false flag leaves audio focus unhandled. Media loads through DefaultDataSource wrapping
     * the HTTP factory, so http(s) URIs use DefaultHttpDataSource while file or content URIs are
     * handled by DefaultDataSource itself.
     */
    private val player = ExoPlayer.Builder(itemView.context)
        .setAudioAttributes(
            AudioAttributes
                .Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            false
        )
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(itemView.context)
                .setDataSourceFactory(
                    DefaultDataSource.Factory(itemView.context, createDataSourceFactory())
                )
        )
        .build()

    private val playerView = itemView.findViewById<PlayerView>(R.id.player_view)
    private val restartView = itemView.findViewById<View>(R.id.restart_view)

    /**
     * Kept so resumePlayback can reload from scratch when the player is idle; releasePlayer sets
     * it back to null.
     */
    private var currentVideoId: String? = null
    /**
     * Starts out already disposed so that the first loadVideo can dispose it without a check.
     */
    private var loadDisposable: Disposable = Disposables.disposed()

    /**
     * Answers isDisposed for the wrapper registered in init, and becomes true only after the
     * player has been released.
     */
    private val released = AtomicBoolean(false)

    val position: Long get() = player.currentPosition

    init {
        configure(playerView)
        playerView.player = player
        // Disposing or clearing the composite calls this wrapper's dispose, which releases the
        // player and cancels any pending URL lookup.
        compositeDisposable.add(object : Disposable {
            override fun dispose() = releasePlayer()
            override fun isDisposed(): Boolean = released.get()
        })
    }

    fun bindVideo(videoId: String) {
        this.currentVideoId = videoId
        loadVideo(videoId)
    }

    fun pausePlayback() {
        player.pause()
    }

    /**
     * Chooses how to continue from the player state. Example: a prepared player is in STATE_READY,
     * so resumePlayback(5000) seeks to 5000 ms and plays. An unprepared player is in STATE_IDLE,
     * so the current id is reloaded and the seek and play are deferred until the URL arrives. If
     * no id is bound, as after release, nothing happens.
     */
    @OptIn(UnstableApi::class)
    fun resumePlayback(position: Long? = null) {
        when (player.playbackState) {
            Player.STATE_IDLE -> currentVideoId?.let { loadVideo(it, startPlayback(position)) }
            Player.STATE_BUFFERING, Player.STATE_READY -> {
                if (position != null) player.seekTo(position)
                player.play()
            }
            // Once playback has ended, a null position replays from 0 rather than staying at the
            // end.
            Player.STATE_ENDED -> {
                player.seekTo(position ?: 0L)
                player.play()
            }
        }
    }

    /**
     * Installs a new CookieManager as the process-wide default CookieHandler, accepting cookies
     * only from the server that set them, and then returns a plain HTTP factory.
     */
    private fun createDataSourceFactory(): DataSource.Factory {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        CookieHandler.setDefault(cookieManager)

        return DefaultHttpDataSource.Factory()
    }

    /**
     * A cache hit returns the URL at once. On a miss the repository call runs on the io scheduler,
     * and the URL is cached only on success, so a failed lookup is retried on the next call.
     */
    private fun resolveUrl(videoId: String): Single<String> {
        val videoUrl = urlCache[videoId]
        return if (videoUrl == null) {
            repository.getUrlVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UrlVideo::url)
                .doOnSuccess { urlCache.put(videoId, it) }
        } else {
            Single.just(videoUrl)
        }
    }

    /**
     * The extra step runs after the item is set but before prepare, so its seek and playWhenReady
     * apply to the new item.
     */
    private fun playVideo(url: String, function: (ExoPlayer) -> Unit) {
        player.setMediaItems(listOf(MediaItem.fromUri(url)))
        function(player)
        player.prepare()
    }

    private fun releasePlayer() {
        loadDisposable.dispose()
        player.release()
        currentVideoId = null
        released.set(true)
    }

    /**
     * Returned as a lambda so loadVideo can defer it until the URL arrives and reuse it when the
     * restart view retries.
     */
    private fun startPlayback(position: Long?): (ExoPlayer) -> Unit = {
        if (position != null) player.seekTo(position)
        player.playWhenReady = true
        playerView.hideController()
    }

    private fun loadVideo(videoId: String, function: (ExoPlayer) -> Unit = {}) {
        restartView.visibility = View.GONE
        // Cancels any lookup still in flight, so a late result for an earlier id cannot replace
        // the current item.
        loadDisposable.dispose()
        loadDisposable = resolveUrl(videoId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load player")
                    restartView.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    restartView.setOnClickListener { loadVideo(videoId, function) }
                },
                onSuccess = {
                    playerView.visibility = View.VISIBLE
                    playVideo(it, function)
                }
            )
    }

    private companion object {
        const val cacheSize = 10
    }
}
