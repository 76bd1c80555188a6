/*
 * Builds an immutable snapshot of a media3 Player for the UI: Factory.createState reads position,
 * buffered position, duration, seek commands, shuffle and repeat settings, playback state and
 * error into one PlayerViewState. It also derives nextUpdatePeriod, the delay before the snapshot
 * should be rebuilt, from position and playback speed. The factory keeps one Timeline.Window and
 * one Timeline.Period that each call overwrites, so calls on one factory must not overlap across
 * threads.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import javax.inject.Inject

/**
 * Defaults describe an idle player with nothing loaded. isPlaying here comes from canPlay, so it
 * is true whenever play is requested outside the idle and ended states, including while buffering.
 */
data class PlayerViewState(
    val durationMs: Long = 0L,
    val positionMs: Long = 0L,
    val bufferedPositionMs: Long = 0L,
    val nextUpdatePeriod: Long = 0L,
    val isPlaying: Boolean = false,
    val enableRewind: Boolean = false,
    val enableFastForward: Boolean = false,
    val enablePrevious: Boolean = false,
    val enableNext: Boolean = false,
    val shuffleModeEnabled: Boolean = false,
    val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val playbackState: Int = Player.STATE_IDLE,
    val playerError: PlaybackException? = null
) {
    @OptIn(markerClass = [UnstableApi::class])
    class Factory @Inject constructor() {
        /**
         * Scratch objects that getWindow and getPeriod fill in place on every duration read.
         */
        private val period = Timeline.Period()
        private val window = Timeline.Window()
        private var offsetMs = 0L

        private fun getPositionMs(player: Player): Long {
            return player.currentPosition + offsetMs
        }

        private fun getBufferedPositionMs(player: Player): Long {
            return player.bufferedPosition + offsetMs
        }

        private fun getDurationMs(player: Player): Long {
            var durationUs = 0L
            val timeline = player.currentTimeline
            val windowIndex = player.currentMediaItemIndex
            // When timeline.isEmpty holds, no window is read and durationUs stays 0.
            if (!timeline.isEmpty) {
                timeline.getWindow(windowIndex, window)
                if (window.firstPeriodIndex <= window.lastPeriodIndex) {
                    for (i in window.firstPeriodIndex..window.lastPeriodIndex) {
                        timeline.getPeriod(i, period, false)
                    }
                }
                // Duration comes from the current window in microseconds and is converted on
                // return, so 90,000,000 us becomes 90,000 ms.
                durationUs = window.durationUs
            }
            return Util.usToMs(durationUs)
        }

        // Playback is active unless the player has ended or is idle
        private fun canPlay(player: Player) = player.run {
            playbackState != Player.STATE_ENDED &&
                playbackState != Player.STATE_IDLE &&
                playWhenReady
        }

        // Delay until the next state refresh: 0 when ended or idle, otherwise at most one second
        private fun getUpdateDelayMs(player: Player, positionMs: Long, intervalMs: Long) = player.run {
            val playbackState = this.playbackState
            when {
                // This uses the player's own isPlaying, not canPlay, so a buffering player with
                // play requested takes the one-second branch below.
                isPlaying -> {
                    // Aligns the refresh to the next whole second of media time. At positionMs
                    // 2,300 this gives 700, and with intervalMs 500 the smaller 500 is used. At
                    // speed 2.0 that becomes 250 ms, which the 200 to 1,000 clamp keeps. At
                    // positionMs 2,950 and speed 1.0, the raw 50 is raised to 200.
                    val mediaTimeUntilNextFullSecondMs = 1000 - positionMs % 1000
                    val mediaTimeDelayMs = if (intervalMs > mediaTimeUntilNextFullSecondMs) mediaTimeUntilNextFullSecondMs else intervalMs
                    val playbackSpeed = this.playbackParameters.speed
                    // A zero or negative speed cannot scale the delay, so it falls back to a full
                    // second.
                    val delayMs = if (playbackSpeed > 0) (mediaTimeDelayMs / playbackSpeed).toLong() else 1000L
                    Util.constrainValue(delayMs, 200L, 1000L)
                }
                playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE -> 1000L
                else -> 0L
            }
        }

        fun createState(player: Player, intervalMs: Long) = with(player) {
            // Position is read first and passed to getUpdateDelayMs, so the delay lines up with
            // the position stored in the state.
            val positionMs = getPositionMs(this)
            val nextUpdatePeriod = getUpdateDelayMs(this, positionMs, intervalMs)
            val isPlaying = canPlay(this)
            val durationMs = getDurationMs(this)
            val bufferedPositionMs = getBufferedPositionMs(this)
            val enableRewind = isCommandAvailable(Player.COMMAND_SEEK_BACK)
            val enableFastForward = isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
            val enablePrevious = isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)
            val enableNext = isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)
            val shuffleModeEnabled = this.shuffleModeEnabled
            val repeatMode = this.repeatMode
            val playbackState = this.playbackState
            val playerError = this.playerError
            PlayerViewState(
                durationMs,
                positionMs,
                bufferedPositionMs,
                nextUpdatePeriod,
                isPlaying,
                enableRewind,
                enableFastForward,
                enablePrevious,
                enableNext,
                shuffleModeEnabled,
                repeatMode,
                playbackState,
                playerError
            )
        }

        private companion object {
            const val MAX_UPDATE_INTERVAL_MS = 1000
        }
    }
}
