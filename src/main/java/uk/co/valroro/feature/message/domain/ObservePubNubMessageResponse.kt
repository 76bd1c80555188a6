/*
 * Narrows the updates channel to messages whose JSON "type" field equals a requested string and
 * converts each one into a ConversationMessage. The filter first parses the payload as a generic
 * JsonObject. buildMessageResponseMaybe then parses it again as a PubNubMessageResponse and passes
 * its obj to the ConversationsConverter. Edits and new messages share this path and differ only in
 * the type string.
 */
package uk.co.valroro.feature.message.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationsConverter
import uk.co.valroro.feature.message.data.PubNubMessageResponse
import uk.co.valroro.lib.pubnub.PubNubClient

class ObservePubNubMessageResponse @Inject constructor(
    private val observeUpdatesChannel: ObserveUpdatesChannel,
    private val conversationMessageMapper: ConversationsConverter,
    private val gson: Gson
) {

    /**
     * Observes updates from a Pubnub channel and returns a stream of [ConversationMessage].
     * Given the PubNub [type] this function retrieves the relative message entity.
     */
    fun observeMessagesOfType(type: String): Observable<ConversationMessage> {
        return observeUpdatesChannel.invoke()
            .filter { event ->
                matchesMessageType(type, event = event)
            }
            .flatMapMaybe(::buildMessageResponseMaybe)
    }

    private fun matchesMessageType(
        type: String,
        event: PubNubClient.Event.Message
    ) = gson
        .fromJson(
            /* json = */ event.payload,
            /* classOfT = */ JsonObject::class.java
        )
        .get("type")
        .asString == type

    private fun buildMessageResponseMaybe(message: PubNubClient.Event.Message): Maybe<ConversationMessage> {
        val response = gson
            .fromJson(
                /* json = */ message.payload,
                /* typeOfT = */ object : TypeToken<PubNubMessageResponse>() {}
            )
        // The DTO parse runs eagerly, but conversion runs in fromCallable. A null obj gives null,
        // the Maybe completes empty, and flatMapMaybe drops the message.
        return Maybe.fromCallable<ConversationMessage> {
            convertToConversationMessage(response)
        }
    }

    private fun convertToConversationMessage(response: PubNubMessageResponse): ConversationMessage? {
        return response.obj?.let { messageDto ->
            conversationMessageMapper.mapMessage(messageDto)
        }
    }
}
