/*
 * Turns a PlayerView's ExoPlayer events and controller visibility into one RxJava stream of
 * PlayerCombinedState. Each source wraps a listener in Observable.create, registers it only while
 * the emitter is live, and releases it through setCancellable on dispose. combineLatest pairs the
 * latest player event with the latest visibility flag, reading isPlaying from the player at that
 * moment.
 */
package uk.co.valroro.feature.post.ui.video

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import uk.co.valroro.feature.account.ui.openid.ResourceCloser

/**
 * Throws IllegalArgumentException if no player is set or it is not an ExoPlayer. combineLatest
 * waits for both sources, and only visibility emits on subscribe, so the first snapshot comes with
 * the first state change or error.
 */
internal fun PlayerView.onCombinedStateChanged(): Observable<PlayerCombinedState> {
    val player: ExoPlayer = getPlayer() as? ExoPlayer ?: throw IllegalArgumentException("You need to set ExoPlayer instance before calling onCombinedStateChanged()")
    return Observable.combineLatest(playerEvents(player), controllerVisibilityChanges(this), BiFunction<PlayerListenerEvent, Boolean, PlayerCombinedState> { playerListenerEvent: PlayerListenerEvent, isVisible: Boolean -> PlayerCombinedState(playerListenerEvent.playbackState, isVisible, player.isPlaying, playerListenerEvent.playbackException) })
}

private fun playerEvents(exoPlayer: ExoPlayer): Observable<PlayerListenerEvent> = Observable.create { emitter: ObservableEmitter<PlayerListenerEvent> -> bindPlaybackStateListener(exoPlayer, emitter) }

@OptIn(UnstableApi::class)
private fun controllerVisibilityChanges(playerView: PlayerView): Observable<Boolean> = Observable.create { e: ObservableEmitter<Boolean> -> subscribeControllerVisibility(playerView, e) }

/**
 * Emitting the current full visibility at once gives combineLatest a value before any callback;
 * ResourceCloser runs when the subscription is disposed.
 */
private fun subscribeControllerVisibility(playerView: PlayerView, emitter: ObservableEmitter<Boolean>) {
    val controllerVisibilityListener: PlayerView.ControllerVisibilityListener = PlayerView.ControllerVisibilityListener { visibility: Int -> emitVisibilityChange(emitter, visibility) }
    if (!emitter.isDisposed()) {
        setControllerVisibilityListener(playerView, controllerVisibilityListener)
        emitter.setCancellable(ResourceCloser(playerView, 1))
        emitter.onNext(playerView.isControllerFullyVisible)
    }
}

/**
 * Visibility 0, View.VISIBLE, maps to true; GONE or INVISIBLE map to false.
 */
private fun emitVisibilityChange(emitter: ObservableEmitter<Boolean>, visibility: Int) {
    if (!emitter.isDisposed()) {
        emitter.onNext(visibility == 0)
    }
}

private fun setControllerVisibilityListener(playerView: PlayerView, controllerVisibilityListener: PlayerView.ControllerVisibilityListener?) {
    playerView.setControllerVisibilityListener(controllerVisibilityListener)
}

internal fun clearControllerVisibilityListener(playerView: PlayerView) {
    setControllerVisibilityListener(playerView, null)
}

/**
 * State changes emit the new state alone; errors emit the player's current state with the
 * exception.
 */
private fun bindPlaybackStateListener(exoPlayer: ExoPlayer, emitter: ObservableEmitter<PlayerListenerEvent>) {
    val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (!emitter.isDisposed) {
                emitter.onNext(PlayerListenerEvent(state))
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            if (!emitter.isDisposed) {
                emitter.onNext(PlayerListenerEvent(exoPlayer.playbackState, error))
            }
        }
    }
    if (!emitter.isDisposed) {
        exoPlayer.addListener(listener)
        // Removing the listener on dispose stops callbacks into a finished emitter.
        emitter.setCancellable { removePlaybackStateListener(exoPlayer, listener) }
    }
}

private fun removePlaybackStateListener(exoPlayer: ExoPlayer, listener: Player.Listener) {
    exoPlayer.removeListener(listener)
}
