package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Livestream

/**
 * A host's livestream: Idle before it is created (onIdle creates it), StandBy while created but
 * not yet live (onStandBy goes live), then Live.
 */
@Immutable
sealed interface HostState : LivestreamDisplayState.Role {
    /** The toolbar's standby/live mark; none before the stream is created. */
    val indicator: LivestreamIndicator?
        get() = when (this) {
            is Idle -> null
            is StandBy -> LivestreamIndicator.STANDBY
            is Live -> LivestreamIndicator.LIVE
        }

    data class Idle(val onIdle: (Context) -> Unit) : HostState

    data class StandBy(val stream: Livestream, val onStandBy: (Context) -> Unit) : HostState

    data class Live(
        val stream: Livestream,
        val streamTitle: String,
        val skipPostPrompt: Boolean = false,
    ) : HostState
}
