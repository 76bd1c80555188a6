package uk.co.valroro.disciple.core.kernel.eventbus

/** What happened to a membership request. */
enum class MembersEventsType {
    ACCEPT,
    DECLINE
}
