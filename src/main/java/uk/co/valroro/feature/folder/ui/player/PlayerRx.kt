package uk.co.valroro.feature.folder.ui.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.Observable

/** Every change of the player's playing flag; the listener is removed on dispose. */
fun playerPlayingChanges(player: Player): Observable<Boolean> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            emitter.onNext(isPlaying)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}

/** Every playback error of the player, which ends its timeline for the connection's state. */
fun playerErrors(player: Player): Observable<PlaybackException> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            emitter.onNext(error)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}

/** Every batch of the player's events, with the player that sent it. */
fun observeEvents(player: Player): Observable<Pair<Player, Player.Events>> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            emitter.onNext(player to events)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}
