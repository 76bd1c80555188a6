/*
 * Feeds ObserveMessageTypingEvent a PubNub client whose subscription emits a plain message, a
 * Connected event and a typing message on one channel. The test checks that only the typing
 * message comes out, as a TypingEvent carrying its member id as a string. Publishing completes at
 * once and presence returns an empty list.
 */
package uk.co.valroro.feature.message.domain

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.message.data.TypingEventDto
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveMessageTypingEventTest {

    @Test
    fun onlyTypingMessagesOnTheChannelBecomeTypingEvents() {
        val channel = PubNubClient.ChannelName.Value("member-1")
        val client = object : PubNubClient {
            override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> =
                Observable.just(
                    PubNubClient.Event.Message(channel, JsonParser.parseString("""{"type":"message","object":{"member_id":5}}""")),
                    PubNubClient.Event.Connected(channel),
                    PubNubClient.Event.Message(channel, JsonParser.parseString("""{"type":"typing","object":{"member_id":7,"conversation_id":3}}"""))
                )
            override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T) = Completable.complete()
            override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>) = Single.just(emptyList<PubNubClient.Event.Presence>())
        }

        // toList can finish because Observable.just completes after its three items.
        val events = ObserveMessageTypingEvent(client, Gson(), TypingEventDto.Mapper())
            .observeTypingEvents("member-1").toList().blockingGet()

        // member_id 7 becomes the string "7". Member 5's message of type "message" and the
        // Connected event produce no events.
        assertEquals(listOf(TypingEvent("7")), events)
    }
}
