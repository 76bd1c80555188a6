/*
 * Carries the member id of whoever is typing.
 */
package uk.co.valroro.feature.message.domain

data class TypingEvent(val memberId: String)
