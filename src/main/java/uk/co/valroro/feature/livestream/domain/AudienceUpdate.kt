/*
 * Carries one audience change: the audience total, whether someone joined, and optionally who.
 */
package uk.co.valroro.feature.livestream.domain

data class AudienceUpdate(
    val totalAudience: Int,
    val participantJoined: Boolean,
    val participant: Participant? = null,
    val timestamp: Long = 0L
)
