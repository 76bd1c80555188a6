/*
 * Analytics event object that overrides Event with a fixed name and an empty attribute map.
 */
package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

object InviteLinkMoreMenuItemImpression : Event() {
    override val name: String = "invite-link-more-menu-item-impression"

    override val attributes: Map<String, String?> = emptyMap()
}
