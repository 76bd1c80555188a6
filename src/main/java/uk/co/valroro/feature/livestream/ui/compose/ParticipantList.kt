/*
 * Wraps participants and a co-host cap, deriving the on-stage co-hosts, whether any audience
 * member may be promoted, and whether the cap is reached.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Participant

@Immutable
data class ParticipantList(
    val participants: List<Participant> = emptyList(),
    val maxCoHosts: Int = 4
) {
    val participantsList: List<Participant>
        get() = participants

    /** The co-hosts on stage. */
    val hosts: List<Participant>
        get() = participants.filter { it.role is Participant.Role.CoHost }

    fun hasAudience() = participants.any { it.role is Participant.Role.Audience && it.role.canBecomeCoHost }

    /**
     * With the default cap of 4, four co-hosts give true and three give false.
     */
    fun hasMaxCoHosts(): Boolean = participants.count { it.role is Participant.Role.CoHost } == maxCoHosts
}
