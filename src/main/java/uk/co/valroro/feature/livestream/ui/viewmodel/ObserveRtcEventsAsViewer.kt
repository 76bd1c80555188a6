package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.domain.Broadcast

/**
 * Collects the RTC session's events for a viewer, always handling only the latest one.
 */
internal class ObserveRtcEventsAsViewer(
    private val account: Account,
    private val model: LivestreamViewModel,
    private val position: Int,
    private val broadcast: Broadcast
) {
    suspend operator fun invoke() {
        val userIdInt = account.id.toInt()
        // collectLatest cancels the handler still running for an older event when a newer one
        // arrives. One RtcEventCollector serves every event.
        model.rtcEngineSession.events.collectLatest(
            RtcEventCollector(userIdInt, model, account, position, broadcast)::emit
        )
    }
}
