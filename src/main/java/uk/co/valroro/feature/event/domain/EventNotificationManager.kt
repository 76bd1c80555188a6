package uk.co.valroro.feature.event.domain

/** Shows the reminder notification of an event whose alarm went off. */
interface EventNotificationManager {
    fun showReminder(eventId: String)
}
