/*
 * Turns a media3 Player into an Rx stream of PlayerViewState. observeStateStream shares the
 * player's event pairs and keeps batches that touch the timeline, playback, play-when-ready,
 * is-playing or available commands. It merges them with one synthetic empty batch so that a state
 * appears on subscription. Each batch restarts, via switchMap, a chain that builds a state on the
 * main thread. While that state's nextUpdatePeriod is above zero, the chain rebuilds the state on
 * a fixed interval.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@OptIn(markerClass = [UnstableApi::class])
class PlayerViewStateStream @Inject constructor(private val stateFactory: PlayerViewState.Factory) {

    private fun observeState(player: Player, intervalMs: Long): Observable<PlayerViewState> {
        return createStateObservable(player, intervalMs).flatMap { onViewState(this, player, intervalMs, it) }
    }

    private fun createStateObservable(player: Player, intervalMs: Long): Observable<PlayerViewState> {
        // fromCallable defers createState until subscription. Interval ticks also come through
        // here, so every player read runs on AndroidSchedulers.mainThread().
        return Observable.fromCallable { stateFactory.createState(player, intervalMs) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    // Emits the state and, while an update period is set, refreshes it periodically
    private fun withUpdates(player: Player, intervalMs: Long, state: PlayerViewState): Observable<PlayerViewState> {
        val initial = Observable.just(state)
        // The interval period is fixed by this first state, because tick states go through
        // observeStateOnTick and not back through withUpdates. A new delay is taken only when the
        // next batch restarts the chain. A state with nextUpdatePeriod 0, as from an ended or idle
        // player, is emitted once.
        return if (state.nextUpdatePeriod > 0L) {
            val updates = Observable.interval(state.nextUpdatePeriod, TimeUnit.MILLISECONDS)
                .flatMap { onTick(this, player, intervalMs, it) }
            initial.mergeWith(updates)
        } else {
            initial
        }
    }

    private fun observeStateOnTick(player: Player, intervalMs: Long, tick: Long): Observable<PlayerViewState> {
        return createStateObservable(player, intervalMs)
    }

    fun observeStateStream(player: Player, intervalMs: Long): Observable<PlayerViewState> {
        // doOnNext sits after share, so each of the four branches below adds its own logging step
        // and each batch is logged four times.
        val playerEvents = observeEvents(player).share()
            .doOnNext { handleEvents(it) }
        val timelineStream = playerEvents
            .filterEvents(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)
            .doOnNext { onTimeline(it) }
        val playbackStream = playerEvents
            .filterEvents(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)
            .doOnNext { onPlaybackChange(it) }
        val commandsStream = playerEvents
            .filterEvents(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)
            .doOnNext { onCommandsChanged(it) }
        // Playback-state and play-when-ready events also pass the playback filter, so one event
        // can enter the merge twice. switchMap keeps only the later chain.
        val updateStream = playerEvents
            .filter { hasPositionEventsStatic(it) }
            .doOnNext { onUpdate(it) }

        return Observable.merge(
            listOf(
                Observable.just(player to Player.Events(FlagSet.Builder().build())),
                updateStream,
                timelineStream,
                playbackStream,
                commandsStream
            )
        )
            .switchMap { onPair(this, intervalMs, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun Observable<Pair<Player, Player.Events>>.filterEvents(vararg events: Int): Observable<Pair<Player, Player.Events>> {
        // A batch passes when it carries at least one of the given flags; the vararg is spread
        // into containsAny.
        return filter { it.second.containsAny(*events) }
    }

    companion object {
        /** A state of the stream (the flatMap step of observeState): it and its periodic refreshes. */
        @JvmStatic
        fun onViewState(stream: PlayerViewStateStream, player: Player, intervalMs: Long, state: PlayerViewState) =
            stream.withUpdates(player, intervalMs, state)

        /** An update tick (the interval's flatMap step): a fresh state of the player. */
        @JvmStatic
        fun onTick(stream: PlayerViewStateStream, player: Player, intervalMs: Long, tick: Long) =
            stream.observeStateOnTick(player, intervalMs, tick)

        /** A player's event batch restarts its state stream (the merge's switchMap step). */
        @JvmStatic
        fun onPair(stream: PlayerViewStateStream, intervalMs: Long, eventPair: Pair<Player, Player.Events>) =
            stream.observeState(eventPair.first, intervalMs)

        @JvmStatic
        fun handleEvents(eventPair: Pair<*, *>) {
            Timber.d("events=${eventPair.second}")
        }

        /**
         * This casts the pair's second value to Player.Events, so a pair of any other type fails
         * with ClassCastException.
         */
        @JvmStatic
        fun hasPositionEventsStatic(eventPair: Pair<*, *>) = (eventPair.second as Player.Events).containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)

        @JvmStatic
        fun onTimeline(eventPair: Pair<*, *>) {
            Timber.d("onTimeline=$eventPair")
        }

        @JvmStatic
        fun onPlaybackChange(eventPair: Pair<*, *>) {
            Timber.d("onPlaybackChange=$eventPair")
        }

        @JvmStatic
        fun onCommandsChanged(eventPair: Pair<*, *>) {
            Timber.d("onAvailableCommandsChanged=$eventPair")
        }

        @JvmStatic
        fun onUpdate(eventPair: Pair<*, *>) {
            Timber.d("onUpdate=$eventPair")
        }
    }
}
