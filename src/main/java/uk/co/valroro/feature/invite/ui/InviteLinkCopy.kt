/*
 * Analytics event named invite-link-copy that reports its key, which defaults to "android", as an
 * attribute.
 */
package uk.co.valroro.feature.invite.ui

import uk.co.valroro.feature.analytics.Event

data class InviteLinkCopy(private val key: String = "android") : Event() {

    override val attributes: Map<String, String>
        get() = mapOf("key" to key)

    override val name: String = "invite-link-copy"
}
