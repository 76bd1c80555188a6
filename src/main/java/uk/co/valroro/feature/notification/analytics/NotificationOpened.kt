package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the app is opened from a notification; id is the notification's id.
 */
data class NotificationOpened(
    val id: String,
) : Event() {
    override val name: String = "notification-opened"

    override val attributes: Map<String, String?>
        get() = mapOf(
            "id" to id
        )
}
