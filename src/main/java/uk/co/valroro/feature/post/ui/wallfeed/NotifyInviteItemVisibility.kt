package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.analytics.Event

/**
 * Sent once when the invite card of the wall comes into view.
 */
class NotifyInviteItemVisibility : Event() {
    override val name: String = "invite-item-visibility"

    override val attributes: Map<String, String?>
        get() = emptyMap()
}
