package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.lib.pubnub.PubNubClient

/** A livestream's participants: raised hands and roles (REST), and their PubNub updates. */
class ParticipantApi @Inject constructor(
    private val liveStreamApiProvider: Provider<LiveStreamApi>,
    private val pubNubClient: PubNubClient,
    private val gson: Gson,
) {
    private val liveStreamApi: LiveStreamApi get() = liveStreamApiProvider.get()

    fun setHandRaised(streamId: Long, raised: Boolean): Completable =
        liveStreamApi.setHandRaised(streamId, LiveStreamApi.HandRaiseDto(raised))
}
