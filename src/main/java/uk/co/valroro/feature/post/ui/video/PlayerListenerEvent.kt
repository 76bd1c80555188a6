package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException

/** A player state change, or an error with the state the player was in. */
data class PlayerListenerEvent(
    val playbackState: Int,
    val playbackException: PlaybackException? = null,
)
