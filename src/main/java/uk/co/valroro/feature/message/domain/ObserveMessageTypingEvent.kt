/*
 * Turns raw PubNub channel updates into typing notifications. Events that are not messages are
 * dropped, and each message payload is checked for a "type" field equal to "typing". Matching
 * payloads are parsed into a TypingEventDto and mapped to a domain TypingEvent. Gson parses each
 * payload twice: once as a generic JsonObject for the check and once as the DTO.
 */
package uk.co.valroro.feature.message.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.message.data.TypingEventDto
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveMessageTypingEvent @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val gson: Gson,
    private val eventMapper: TypingEventDto.Mapper
) {
    fun observeTypingEvents(channelName: String): Observable<TypingEvent> =
        pubNubClient
            .observeUpdates(PubNubClient.ChannelName.Value(channelName))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .filter { message -> isTypingEvent(this, message) }
            .flatMapMaybe { typingEventMessage -> maybeParseTypingEvent(this, typingEventMessage) }

    companion object {
    @JvmStatic
    fun isTypingEvent(event: ObserveMessageTypingEvent, message: PubNubClient.Event.Message) = event.gson
        .fromJson(message.payload, JsonObject::class.java)
        .get("type")
        .asString == "typing"

    @JvmStatic
    fun maybeParseTypingEvent(event: ObserveMessageTypingEvent, message: PubNubClient.Event.Message) = Maybe.fromCallable<TypingEvent> {
        event.parseTypingEventDto(message)
    }
    }

    private fun parseTypingEventDto(message: PubNubClient.Event.Message): TypingEvent? = gson
        .fromJson<TypingEventDto>(message.payload, object : TypeToken<TypingEventDto>() {})
        .let(eventMapper::toDomain)
}
