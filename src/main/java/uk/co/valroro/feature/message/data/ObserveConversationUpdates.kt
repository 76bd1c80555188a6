/*
 * Turns the shared updates channel into a stream of edited conversations. Each PubNub message is
 * first parsed as a generic JSON object and kept only when its type field equals
 * "conversation_edit". The same text is then parsed again into Response and mapped through
 * ConversationsConverter. An event without an object yields an empty Maybe, so it is skipped
 * rather than ending the stream.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveConversationUpdates @Inject constructor(
  private val observeUpdatesChannel: ObserveUpdatesChannel,
  private val conversationsConverter: ConversationsConverter,
  private val gson: Gson
) : () -> Observable<Conversation> {

  override fun invoke(): Observable<Conversation> =
    observeUpdatesChannel()
      .filter(::matchesConversationEdit)
      .flatMapMaybe(::fetchConversation)

  private fun matchesConversationEdit(event: PubNubClient.Event.Message): Boolean {
    val json = event.message
    val jsonObj = gson.fromJson(json, object : TypeToken<JsonObject>() {})
    return jsonObj.get("type").asString == "conversation_edit"
  }

  private fun fetchConversation(event: PubNubClient.Event.Message): Maybe<Conversation> {
    val json = event.message
    val responseDto = gson.fromJson(json, object : TypeToken<Response>() {})
    // fromCallable completes without a value when the callable returns null, which is how
    // flatMapMaybe drops events whose obj is missing.
    return Maybe.fromCallable { mapResponseToConversation(responseDto) }
  }

  private fun mapResponseToConversation(responseDto: Response) =
    responseDto.obj?.let { conversationsConverter.mapConversation(it) }

  class Response(
    @SerializedName("type") val type: String?,
    @SerializedName("object") val obj: ConversationDto? = null
  )
}
