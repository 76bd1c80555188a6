/*
 * View holder that wraps an invite widget for the wall list and sends a visibility analytics event
 * at most once per holder instance.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget

class InviteWallViewHolder(
    widget: InviteWallWidget,
    private val analyticsClient: AnalyticsClient
) : BasicEndlessVMWrapViewHolder(WallWrap(widget)) {
    /**
     * Tracked per holder, not per item, so a recycled holder bound to a new position stays
     * notified and sends nothing more.
     */
    private var visibilityNotified = false

    fun notifyInviteItemVisibility() {
        if (!visibilityNotified) {
            analyticsClient.send(NotifyInviteItemVisibility())
            visibilityNotified = true
        }
    }
}
