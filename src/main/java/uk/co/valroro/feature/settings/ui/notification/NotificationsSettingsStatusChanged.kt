/*
 * Analytics event sent when the system notification permission seen in onResume differs from the
 * master switch; status carries the Boolean as the text "true" or "false", next to the "key"
 * attribute.
 */
package uk.co.valroro.feature.settings.ui.notification

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsStatusChanged(
    val status: String,
    val key: String = "android",
) : Event() {
    override val name: String = "notifications-settings-status-changed"

    override val attributes: Map<String, String?>
        get() = mapOf(
            "key" to key,
            "status" to status
        )
}
