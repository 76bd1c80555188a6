/*
 * Feeds control-channel messages to the live stream status observer through a subject and checks
 * the sequence of states it emits. The PubNub client returns that same subject for any
 * subscription, completes every publish and reports no presence. As a result, only the messages
 * this test pushes reach the observer. The states are subscribed to with test() before any message
 * is pushed, because a PublishSubject does not replay earlier items to later subscribers.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveLiveStreamStatusImplTest {

    private val events = PublishSubject.create<PubNubClient.Event>()

    private val pubNub = object : PubNubClient {
        override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = events
        override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T): Completable = Completable.complete()
        override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>> =
            Single.just(emptyList())
    }

    /**
     * Parses the text as JSON and delivers it as a message on the ControlV2 channel, the way a
     * real push would arrive.
     */
    private fun control(json: String) {
        events.onNext(PubNubClient.Event.Message(PubNubClient.ChannelName.ControlV2, JsonParser.parseString(json)))
    }

    @Test
    fun controlActionsSetStatusAndUnknownOrUnparseableMessagesAreDropped() {
        val status = ObserveLiveStreamStatusImpl(
            pubNub,
            GetConfiguration { Observable.just(Configuration(hlsUrl = "hls")) },
            LiveStreamMessageParser(),
        )
        val states = status.observeState().test()

        control("""{"action":"PreparingStream","group_key":"g","stream_id":7,"host":"5"}""")
        // An unknown action and, on the next line, a JSON array instead of an object must produce
        // no state. An error here would also end the Rx stream, so the later actions would never
        // be seen.
        control("""{"action":"NoSuchAction","stream_id":8}""")
        control("""["not","an","object"]""")
        control("""{"action":"BeginStreaming","group_key":"g","stream_id":7,"host":"5"}""")
        control("""{"action":"EndStream","group_key":"g","stream_id":7,"host":"5"}""")

        // The seeded default state first; then one state per handled action only.
        assertEquals(
            listOf(LiveStreamStatus.OFF, LiveStreamStatus.STANDBY, LiveStreamStatus.LIVE, LiveStreamStatus.OFF),
            states.values().map { it.status },
        )
        // Index 2 is the LIVE state from BeginStreaming, after the seeded OFF at 0 and STANDBY at
        // 1. Its stream URL comes from the configuration's hlsUrl, because the message carries
        // none.
        val live = states.values()[2]
        assertEquals(7L, live.streamId)
        assertEquals("g", live.groupKey)
        assertEquals("hls", live.streamUrl)
    }
}
