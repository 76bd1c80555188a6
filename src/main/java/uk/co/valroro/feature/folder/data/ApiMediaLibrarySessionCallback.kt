/*
 * Serves a Media3 media library session by turning RxJava lookups into the ListenableFuture
 * results the session expects. Browsing starts at one browsable root item, which has no children.
 * Any other parent id is loaded either as album music tracks or as folder media items, chosen by a
 * flag in the request extras. Items being added are resolved through PrepareMediaItems first. Each
 * Rx subscription stays in one CompositeDisposable from its start until its future completes, so
 * dispose stops any that are still running.
 */
package uk.co.valroro.feature.folder.data

import android.content.Intent
import android.os.SystemClock

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * A class that handles media library calls.
 */
@OptIn(UnstableApi::class)
class ApiMediaLibrarySessionCallback @Inject constructor(
    private val prepareMediaItems: PrepareMediaItems,
    private val getAlbumMediaItems: GetAlbumMediaItems,
    private val getFolderMediaItems: GetFolderMediaItems
) : MediaLibraryService.MediaLibrarySession.Callback, Disposable {

    /**
     * Holds only the subscriptions whose futures have not yet completed, because
     * toListenableFuture removes each one on completion.
     */
    private val disposables = CompositeDisposable()

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // A failure here is not caught, so it reaches the returned future as an exception.
        val resolved =
            prepareMediaItems
                .resolveMediaItems(mediaItems)
                .doOnSuccess { items ->
                    Timber.d("onAddMediaItems items=$items")
                }
        // Copied into a new list because the callback's return type requires MutableList.
        val mapped: Single<MutableList<MediaItem>> = resolved.map { items -> items.toMutableList() }
        return mapped.toListenableFuture()
    }

    override fun onPostConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ) {
    }

    override fun onDisconnected(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ) {
    }

    @UnstableApi
    override fun onMediaButtonEvent(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaButtonIntent: Intent
    ): Boolean {
        // Returning false leaves the media button intent to the session's default handling.
        return false
    }

    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // The root id from onGetLibraryRoot has no children, so browsing it returns an empty list
        // at once, with no lookup.
        return if (parentId == ROOT_ID) {
            Futures.immediateFuture(LibraryResult.ofItemList(ImmutableList.of<MediaItem>(), params))
        } else {
            // Missing params, missing extras or an absent key all give false. For example, params
            // == null loads folder items.
            val useMusicApiKey = params?.extras?.getBoolean(USE_MUSIC_API_KEY, false) ?: false

            // When true, the parent id is treated as an album and its music tracks are fetched.
            // When false, the folder's media items are fetched for the same id.
            val single = if (useMusicApiKey) {
                getAlbumMediaItems.fetchMusicTracks(parentId)
            } else {
                getFolderMediaItems.fetchFolderMediaItems(parentId)
            }

            // Errors become an error LibraryResult rather than a failed future: an IOException
            // maps to ERROR_IO and anything else to ERROR_UNKNOWN.
            single
                .doOnSuccess { items: List<MediaItem> ->
                    Timber.d("onGetChildren(parentId=$parentId) items=$items")
                }
                .map { items: List<MediaItem> ->
                    LibraryResult.ofItemList(items, params)
                }
                .doOnError { error: Throwable ->
                    Timber.e(error)
                }
                .onErrorReturn { error: Throwable ->
                    val code = when (error) {
                        is IOException -> SessionError.ERROR_IO
                        else -> SessionError.ERROR_UNKNOWN
                    }
                    Timber.e(error, "onGetChildren(parentId=$parentId)")
                    LibraryResult.ofError<ImmutableList<MediaItem>>(code)
                }
                .toListenableFuture()
        }
    }

    @UnstableApi
    override fun onPlayerInteractionFinished(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommands: Player.Commands
    ) {
    }

    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        // Accepts every player command from every controller.
        return SessionResult.RESULT_SUCCESS
    }

    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The root is browsable but not playable, so controllers list its children through
        // onGetChildren instead of playing it.
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle("Root Folder")
        metadataBuilder.setIsBrowsable(true)
        metadataBuilder.setIsPlayable(false)
        val metadata = metadataBuilder.build()
        val item = MediaItem.Builder()
            .setMediaId(ROOT_ID)
            .setMediaMetadata(metadata)
            .build()
        return Futures.immediateFuture(
            LibraryResult.ofItem(item, params)
        )
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Resumption offers nothing to play: an empty list starting at index 0 and position 0 ms.
        val result =
            MediaSession.MediaItemsWithStartPosition(
                emptyList<MediaItem>(), /* The list of media items to play. */
                0,                      /* The index of the first media item to be played. */
                0L                      /* The start position in milliseconds to start playback from. */
            )
        return Futures.immediateFuture(result)
    }

    /**
     * Subscribes immediately and completes the returned SettableFuture with the Single's value or
     * error.
     */
    private fun <R> Single<R>.toListenableFuture(): ListenableFuture<R> {
        val future = SettableFuture.create<R>()
        val disposable =
            this.subscribe(
                { result: R -> future.set(result) },
                { error: Throwable -> future.setException(error) }
            )
        // Must come before addListener. If the Single already finished synchronously, the listener
        // runs at once and must find the disposable to delete. After dispose, add disposes the new
        // subscription straight away.
        disposables.add(disposable)
        // The removal runs on whichever thread completes the future.
        future.addListener({ disposables.delete(disposable) }, MoreExecutors.directExecutor())
        return future
    }

    override fun isDisposed(): Boolean = disposables.isDisposed

    override fun dispose() {
        disposables.dispose()
    }

    companion object {
        /**
         * Media id of the root item, which onGetChildren compares against to return the empty root
         * listing.
         */
        private const val ROOT_ID = "[rootID]"
        const val PARENT_ID_KEY = "parentId"

        /**
         * Boolean key in the LibraryParams extras that onGetChildren reads to choose album tracks
         * over folder items.
         */
        const val USE_MUSIC_API_KEY = "USE_MUSIC_API"
    }

}
