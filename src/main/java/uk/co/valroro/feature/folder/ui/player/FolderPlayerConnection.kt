/*
 * Connects a lifecycle owner to the folder playback media session. On ON_CREATE it takes the
 * application context of an activity or fragment and gets a MediaControllerFactory through a Hilt
 * entry point. It then asks that factory for a controller bound to FolderPlaybackService. When
 * that future completes, attachController publishes the controller and starts an Rx pipeline whose
 * State values reach stateData, observed with the same owner. On ON_DESTROY the controller future
 * is released and cleared, so the owner must be observed before ON_CREATE for a connection to
 * happen.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import timber.log.Timber

class FolderPlayerConnection : LifecycleEventObserver {
    data class State(
        val playerHasTimeline: Boolean,
        val isPlayerPlaying: Boolean
    ) {
        fun hasTimeline(): Boolean = playerHasTimeline

        fun isPlaying(): Boolean = isPlayerPlaying
    }

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun getControllerFactory(): MediaControllerFactory
    }

    /**
     * Set only between ON_CREATE and ON_DESTROY; it stays null when the owner is neither an
     * activity nor a fragment.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    private val stateData = MutableLiveData<State>()
    private val playerLiveData = MutableLiveData<Player>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Any other owner type gives null, and no controller is requested.
            val context = when (source) {
                is ComponentActivity -> source.applicationContext
                is Fragment -> source.requireContext().applicationContext
                else -> null
            }
            context?.let { appContext ->
                val entryPoint = EntryPoints.get(appContext, EntryPoint::class.java)
                connect(appContext, entryPoint.getControllerFactory(), source)
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Releasing the future also cancels a request that has not completed; attachController
            // then gets a CancellationException from get and only logs it.
            controllerFuture?.let { MediaController.releaseFuture(it) }
            controllerFuture = null
        }
    }

    private fun connect(context: Context, controllerFactory: MediaControllerFactory, source: LifecycleOwner) {
        val future = controllerFactory.createController(
            context,
            SessionToken(context, ComponentName(context, FolderPlaybackService::class.java))
        )
        // directExecutor runs attachController on whichever thread completes the future, so the
        // controller is published with postValue, which accepts calls from any thread.
        future.addListener({ attachController(future, this, source) }, MoreExecutors.directExecutor())
        controllerFuture = future
    }

    private fun observePlayer(player: Player, source: LifecycleOwner) {
        val playingChanges = playerPlayingChanges(player)
        val initial = Observable.fromCallable { isPlayerPlaying(player) }
            .subscribeOn(AndroidSchedulers.mainThread())
        // Emits once after one second; the flatMap then resubscribes to initial, reading isPlaying
        // a second time.
        val delayedInitial = Observable.timer(1L, TimeUnit.SECONDS)
        // The current playing state is read right away, once more after a second, and on every change
        val playerStateChanges = initial.mergeWith(delayedInitial.flatMap { initial })
            .mergeWith(playingChanges)
            .flatMap { isPlaying -> createPlayingUpdate(player, isPlaying) }
            .mergeWith(playerErrors(player).map { emptyStateOnError(it) })
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { emptyStateOnThrowable(it) }
        // The LiveData subscribes to the flowable only while it has active observers, and
        // observing it with source copies each value into stateData while the owner is active.
        val stateData = playerStateChanges.toLiveData()
        stateData.observe(source, this.stateData::setValue)
    }

    fun getPlayerLiveData(): LiveData<Player> {
        return playerLiveData
    }

    /** The connected player, once the controller is ready. */
    val player: LiveData<Player>
        get() = playerLiveData

    /** Whether the player has something to play and whether it plays. */
    val stateLiveData: LiveData<State>
        get() = stateData

    companion object {
        fun attachController(
            controllerFuture: ListenableFuture<MediaController>,
            connection: FolderPlayerConnection,
            source: LifecycleOwner
        ) {
            try {
                val controller = controllerFuture.get()
                connection.playerLiveData.postValue(controller)
                connection.observePlayer(controller, source)
            } catch (e: CancellationException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: ExecutionException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: InterruptedException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: SecurityException) {
                Timber.e(e, "Failed to acquire player")
            }
        }

        fun createPlayingUpdate(player: Player, isPlaying: Boolean): Observable<State> {
            return Observable.fromCallable { buildPlayerState(player, isPlaying) }
                .subscribeOn(AndroidSchedulers.mainThread())
        }

        fun emptyStateOnError(error: PlaybackException): State {
            return State(false, false)
        }

        fun emptyStateOnThrowable(error: Throwable): State {
            return State(false, false)
        }

        fun isPlayerPlaying(player: Player): Boolean {
            return player.isPlaying
        }

        /**
         * An error on the player makes hasTimeline false even when the timeline has items. With no
         * error, an empty timeline also gives false, so only an error-free player with content
         * reports true.
         */
        fun buildPlayerState(player: Player, isPlaying: Boolean): State {
            val error = player.playerError
            val hasNoError = error == null
            val timelineEmpty = player.currentTimeline.isEmpty

            if (error != null) {
                Timber.e(error, "Player encountered error hiding control")
            }

            return State(
                playerHasTimeline = hasNoError && !timelineEmpty,
                isPlayerPlaying = isPlaying
            )
        }
    }
}
