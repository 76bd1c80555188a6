/*
 * Ties a media browser connection to the lifecycle of an activity or fragment, and uses that
 * browser to load a folder's children and play one of them. On start, a browser future is
 * requested from a Hilt-provided factory, and the resolved browser is pushed into a replaying
 * relay. subscribeToChildren waits for that browser and fetches all children of the parent. It
 * then sets them as the playlist at the chosen item, plays, and emits the ids as a one-time event.
 * Stop releases the connection and destroy disposes pending chains.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionToken
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

@OptIn(UnstableApi::class)
internal class MediaBrowserController : LifecycleEventObserver {

    /**
     * Lets this class fetch the MediaBrowserFactory from the singleton component at runtime
     * through EntryPoints.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun mediaBrowserFactory(): MediaBrowserFactory
    }

    /**
     * Holds every subscribeToChildren chain and is disposed on ON_DESTROY. After that, RxJava
     * disposes any newly added chain at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Replays the most recently connected browser. A subscriber that arrives after connection gets
     * it immediately, and an earlier one waits for the first browser.
     */
    private val browserRelay = BehaviorRelay.create<MediaBrowser>()
    /**
     * Emits (parentId, childId), wrapped in SingleUseEvent, once playback of the requested item
     * has been started.
     */
    private val eventRelay = PublishRelay.create<SingleUseEvent<Pair<String, String>>>()
    /**
     * Keeps the pending or completed connection so that ON_STOP can release it.
     */
    private var browserFuture: ListenableFuture<MediaBrowser>? = null
    /**
     * Assigned on ON_START and used for every future listener, so those callbacks, and the chains
     * they drive, run on the main thread.
     */
    private lateinit var mainExecutor: Executor

    fun getEventRelay(): PublishRelay<SingleUseEvent<Pair<String, String>>> {
        return eventRelay
    }

    // Connects to the playback service on start and releases the connection on stop.
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // The application context keeps the connection from holding the activity or fragment.
            // Any other owner type returns without connecting.
            val context = when (owner) {
                is ComponentActivity -> owner.applicationContext
                is Fragment -> owner.requireContext().applicationContext
                else -> return
            }
            mainExecutor = context.mainExecutor
            val future = EntryPoints.get(context, EntryPoint::class.java)
                .mediaBrowserFactory()
                .create(context, SessionToken(context, ComponentName(context, FolderPlaybackService::class.java)))
            future.addListener(
                /* listener = */ { onBrowserReady(future) },
                /* executor = */ mainExecutor
            )
            browserFuture = future
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // releaseFuture cancels a connection that is still pending or releases a browser that
            // is already established.
            browserFuture?.let { MediaController.releaseFuture(it) }
            browserFuture = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposables.dispose()
        }
    }

    // Loads the children of parentId into the browser and starts playing childId.
    fun subscribeToChildren(parentId: String, childId: String, extras: Bundle = Bundle.EMPTY) {
        // take(1).singleOrError uses only the first browser from the relay, and observeOn moves
        // the completion and error handlers to the main thread.
        disposables += browserRelay
            .take(1)
            .singleOrError()
            .flatMapCompletable { browser ->
                loadChildrenCompletable(parentId, extras, childId, browser)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { handleError(it) },
                onComplete = { eventRelay.accept(SingleUseEvent(Pair(parentId, childId))) },
            )
    }

    private fun loadChildrenCompletable(parentId: String, extras: Bundle, playItemId: String, browser: MediaBrowser): Completable {
        return createChildrenSingle(browser, parentId, extras)
            .flatMapCompletable { loadItemsFromBrowser(browser, playItemId, it) }
    }

    private fun onBrowserReady(future: ListenableFuture<*>) {
        // A failed or cancelled connection yields null, and nothing is pushed to the relay.
        val browser = future.awaitResult() as MediaBrowser?
        if (browser != null) {
            browserRelay.accept(browser)
        }
    }

    private fun <T> Future<T>.awaitResult(): T? {
        return try {
            // Guards get() so that it never blocks: an unfinished or cancelled future yields null.
            // Each caught exception is logged and also yields null.
            if (!isDone || isCancelled) null else get()
        } catch (e: ExecutionException) {
            Timber.e(e, "controller was released")
            null
        } catch (e: InterruptedException) {
            Timber.e(e, "controller was released")
            null
        } catch (e: SecurityException) {
            Timber.e(e, "controller was released")
            null
        } catch (e: CancellationException) {
            Timber.e(e, "controller was released")
            null
        }
    }

    private fun loadItemsFromBrowser(browser: MediaBrowser, playItemId: String, mediaItems: List<MediaItem>): Completable =
        setMediaItemsAsync(browser, mediaItems, playItemId)

    private fun createChildrenSingle(browser: MediaBrowser, parentId: String, extras: Bundle): Single<List<MediaItem>> =
        Single.create { emitter -> loadChildren(extras, browser, parentId, emitter) }

    fun loadChildren(extras: Bundle, browser: MediaBrowser, parentId: String, emitter: SingleEmitter<List<MediaItem>>) {
        val params = MediaLibraryService.LibraryParams.Builder()
            .setExtras(extras)
            .build()
        try {
            // Page 0 with a page size of Int.MAX_VALUE asks for all children in a single page. The
            // extras travel inside LibraryParams.
            val childrenFuture = browser.getChildren(parentId, 0, Int.MAX_VALUE, params)
            childrenFuture.addListener({ emitChildrenResult(childrenFuture, emitter) }, mainExecutor)
        } catch (ex: Exception) {
            if (emitter.isDisposed.not()) {
                emitter.onError(ex)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun emitChildrenResult(childrenFuture: ListenableFuture<*>, emitter: SingleEmitter<List<MediaItem>>) {
        // Only a non-null children list is passed on, and only to a subscriber that is still
        // attached. Otherwise nothing is emitted.
        val result = childrenFuture.awaitResult() as LibraryResult<*>?
            ?: return
        val children = result.value as ImmutableList<MediaItem>? ?: return
        if (!emitter.isDisposed) {
            emitter.onSuccess(children)
        }
    }

    private fun setMediaItemsAsync(browser: MediaBrowser, mediaItems: List<MediaItem>, playItemId: String): Completable =
        Completable.fromCallable {
            val indexOfItem = indexOfItemInList(mediaItems, playItemId)
            playFromList(browser, mediaItems, indexOfItem)
        }

    private fun playFromList(browser: MediaBrowser, mediaItems: List<MediaItem>, indexOfItem: Int) {
        // C.TIME_UNSET starts the chosen item at its default position. The items are set before
        // prepare and play, so playback uses the new list.
        browser.setMediaItems(mediaItems, indexOfItem, C.TIME_UNSET)
        browser.prepare()
        browser.play()
    }

    // Index of the item with the given media id, or 0 if it is not in the list.
    private fun indexOfItemInList(mediaItems: List<MediaItem>, playItemId: String): Int {
        // Starting at 0 means an empty list gives 0. Each mismatch sets -1 and a match breaks the
        // loop. For ids [a, b, c], "b" returns 1, while "z" ends at -1 and is returned as 0.
        var foundIndex = 0
        for (i in mediaItems.indices) {
            if (playItemId == mediaItems[i].mediaId) {
                foundIndex = i
                break
            } else {
                foundIndex = -1
                continue
            }
        }

        return if (foundIndex != -1) {
            foundIndex
        } else {
            0
        }
    }

    companion object {
        /**
         * Logs the error with Timber; it serves as the onError handler of each subscribeToChildren
         * chain.
         */
        @JvmStatic
        fun handleError(error: Throwable) = Timber.e(error)
    }
}
