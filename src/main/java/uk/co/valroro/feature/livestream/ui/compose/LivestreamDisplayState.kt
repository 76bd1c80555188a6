package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/** Loading until the stream is known; then the viewer's (AudienceState) or host's (HostState) state. */
@Immutable
sealed interface LivestreamDisplayState {
    data object Loading : LivestreamDisplayState

    data class Loaded(val role: Role) : LivestreamDisplayState

    /** AudienceState or HostState. */
    sealed interface Role
}
