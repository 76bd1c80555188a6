/*
 * Holds the livestream's participant list and co-host limit in one MutableStateFlow, given out
 * both as a read-only flow for observers and as a current snapshot. Each change reads the current
 * value, builds a new list where needed and writes back a copy, so observers get a new
 * ParticipantList rather than a list changed in place.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList

class ParticipantsRepository @Inject constructor() {

    private val stateFlow = MutableStateFlow(ParticipantList())

    fun getStateFlow(): StateFlow<ParticipantList> {
        return stateFlow.asStateFlow()
    }

    fun getState(): ParticipantList {
        return stateFlow.value
    }

    /**
     * Keeps a known participant at its position: with [a(1), b(2)], upserting id 1 gives [a', b],
     * while an unknown id 3 gives [a, b, c].
     */
    fun upsertParticipant(participant: Participant) {
        val participants = stateFlow.value.participantsList.toMutableList()
        when (val index = participants.indexOfFirst { it.id == participant.id }) {
            -1 -> participants.add(participant)
            else -> participants[index] = participant
        }
        stateFlow.value = stateFlow.value.copy(participants = participants)
    }

    /**
     * Unlike upsertParticipant, this drops every entry with the same id and appends the new one at
     * the end, so [a(1), b(2)] becomes [b, a'].
     */
    fun replaceParticipant(participant: Participant) {
        val participants = stateFlow.value.participantsList
            .toMutableList()
            .apply {
                removeIf { it.id == participant.id }
                add(participant)
            }
        stateFlow.value = stateFlow.value.copy(participants = participants)
    }

    /**
     * Only maxCoHosts changes; the participant list is carried over as it is.
     */
    fun setCount(maxCoHosts: Int) {
        stateFlow.value = stateFlow.value.copy(maxCoHosts = maxCoHosts)
    }

    /**
     * An id that matches no participant leaves the list contents unchanged.
     */
    fun removeParticipant(id: Int) {
        val participants = stateFlow.value.participantsList
            .toMutableList()
            .apply {
                removeIf { it.id == id }
            }
        stateFlow.value = stateFlow.value.copy(participants = participants)
    }

    fun findParticipant(id: Int): Participant? {
        return stateFlow.value.participantsList.find { it.id == id }
    }

    /**
     * Only the role changes; every entry with a matching id gets it, other entries are kept as
     * they are, and order is preserved.
     */
    fun updateRole(id: Int, newRole: Participant.Role) {
        val participants = stateFlow.value.participantsList
            .map {
                when (it.id) {
                    id -> it.copy(role = newRole)
                    else -> it
                }
            }
        stateFlow.value = stateFlow.value.copy(participants = participants)
    }
}
