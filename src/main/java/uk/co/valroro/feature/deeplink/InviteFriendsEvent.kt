package uk.co.valroro.feature.deeplink

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the invite friends screen is opened from navigation. The only attribute is the
 * platform key, which defaults to "android".
 */
data class InviteFriendsEvent(
    val key: String = "android",
) : Event() {
    override val name: String = "invite-friends"

    override val attributes: Map<String, String?>
        get() = mapOf(
            "key" to key
        )
}
