package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.OnUserJoined
import uk.co.valroro.feature.livestream.ui.agora.OnUserOffline
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent

/**
 * A viewer's handling of the RTC events of a live [broadcast]: the hosts who join and leave the
 * channel become the streams the viewer sees (the creator under the creator's name, the host's
 * shared screen, [screenShareUid], as the cast stream), and while the viewer is on stage (a
 * co-host) their own camera, under [userId], joins them.
 */
internal class RtcEventCollector(
    private val userId: Int,
    private val model: LivestreamViewModel,
    private val account: Account,
    private val screenShareUid: Int,
    private val broadcast: Broadcast,
) : FlowCollector<RtcEvent> {

    override suspend fun emit(value: RtcEvent) {
        val list = model.availableStreams.value
        model.availableStreams.value = when (value) {
            is OnJoinChannelSuccess ->
                if (model.state.value.isCurrentUserACoHost) {
                    list.filterNot { it.isLocal } + AvailableStream(userId, account.displayName, true, value.engine)
                } else {
                    list
                }
            is OnUserJoined -> list.filterNot { it.uid == value.uid } +
                AvailableStream(value.uid, hostName(value.uid), false, value.engine, isHidden = value.uid == screenShareUid)
            is OnUserOffline -> list.filterNot { it.uid == value.uid }
            else -> return
        }
    }

    private fun hostName(uid: Int): String =
        if (uid == broadcast.creator.id) broadcast.creator.displayName.orEmpty() else model.participantName(uid)
}
