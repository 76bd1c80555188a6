package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * The prompt to turn on notifications in the notification centre, answered with turn on. The only attribute is the
 * platform key, which defaults to "android".
 */
data class NotificationsPromptAgreed(
    val key: String = "android",
) : Event() {
    override val name: String = "notifications-prompt-agreed"

    override val attributes: Map<String, String?>
        get() = mapOf(
            "key" to key
        )
}
