/*
 * Carries one combined player snapshot and prints it readably for logs.
 */
package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException

/**
 * Snapshot pairing player events with controller visibility, built by onCombinedStateChanged.
 */
data class PlayerCombinedState(
    val playbackState: Int,
    val isControllerFullyVisible: Boolean,
    val isPlaying: Boolean,
    val playbackException: PlaybackException? = null
) {

    /**
     * Only values 1 to 4 get a name: playbackState 3 prints state=STATE_READY, playbackState=3,
     * while 7 prints state=, playbackState=7.
     */
    override fun toString(): String {
        // Player state constants 1..4 shown by name
        val stateName = when (playbackState) {
            1 -> "STATE_IDLE"
            2 -> "STATE_BUFFERING"
            3 -> "STATE_READY"
            4 -> "STATE_ENDED"
            else -> ""
        }
        return "PlayerCombinedState(state=$stateName, playbackState=$playbackState, isControllerFullyVisible=$isControllerFullyVisible, isPlaying=$isPlaying, playbackException=$playbackException)"
    }
}
