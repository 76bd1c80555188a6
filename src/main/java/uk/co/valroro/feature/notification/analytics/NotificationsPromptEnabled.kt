package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * The prompt to turn on notifications in the notification centre, followed by system notifications turned on. The only attribute is the
 * platform key, which defaults to "android".
 */
data class NotificationsPromptEnabled(
    val key: String = "android",
) : Event() {
    override val name: String = "notifications-prompt-enabled"

    override val attributes: Map<String, String?>
        get() = mapOf(
            "key" to key
        )
}
