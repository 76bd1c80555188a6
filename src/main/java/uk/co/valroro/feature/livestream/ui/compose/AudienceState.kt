package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** A viewer's livestream: waiting, live, behind the paywall or ended. */
@Immutable
sealed interface AudienceState : LivestreamDisplayState.Role {
    /** Only a viewer on stage (a co-host) publishes, and so needs microphone and camera. */
    val requiresPermissions: Boolean
        get() = false

    /** On stage: a viewer who streams next to the host as a co-host. */
    val isOnStage: Boolean
        get() = this is Live && participantRole is Participant.Role.CoHost

    /** The toolbar's live/standby/ended mark; none behind the paywall. */
    val indicator: LivestreamIndicator?
        get() = when (this) {
            is StandBy -> LivestreamIndicator.STANDBY
            is Live -> if (isLive) LivestreamIndicator.LIVE else LivestreamIndicator.STANDBY
            is BehindPaywall -> null
            Ended -> LivestreamIndicator.ENDED
        }

    data class StandBy(val broadcast: Broadcast) : AudienceState

    data class Live(
        val broadcast: Broadcast,
        val screenShareUid: Int,
        val participantRole: Participant.Role = Participant.Role.Audience(),
    ) : AudienceState {
        val isLive: Boolean get() = broadcast.isLive

        override val requiresPermissions: Boolean
            get() = participantRole is Participant.Role.CoHost
    }

    data class BehindPaywall(val plans: List<SubscriptionPlan>) : AudienceState

    data object Ended : AudienceState
}
