package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.livestream.domain.ChatMessage
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * A livestream's chat: the REST session, heartbeat, history and sending, and the new messages
 * PubNub pushes on the livestream channel.
 */
class LiveStreamChatApi @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val chatMessageConverter: ChatMessageConverter,
    private val gson: Gson,
    private val pubNubClient: PubNubClient,
) {
    private val service: Service by lazy { retrofitProvider.get().create(Service::class.java) }

    /** Opens a chat session; emits the session's id, which the heartbeat keeps alive. */
    fun createSession(): Single<Long> = service.createSession().map { mapNewChat(it) }

    fun sendHeartbeat(sessionId: Long): Completable = service.sendHeartbeat(sessionId)

    companion object {
        /** A new chat session's id; DtoMapperDispatcher calls it too. */
        @JvmStatic
        fun mapNewChat(dto: NewChatResponseDto): Long = dto.id
    }

    fun sendMessage(livestreamId: Long, content: String): Completable =
        service.sendMessage(livestreamId, SendMessageDto(content))

    /** The chat history, newest first. */
    fun getMessages(livestreamId: Long): Single<List<ChatMessage>> =
        service.getMessages(livestreamId).map { response -> response.messages.map(chatMessageConverter::convert) }

    /** Each message pushed for this livestream, as a one-element list; unreadable pushes are dropped. */
    fun observeMessages(livestreamId: Long): Observable<List<ChatMessage>> =
        pubNubClient.events(PubNubClient.ChannelName.Livestream)
            .ofType(PubNubClient.Event.Message::class.java)
            .flatMapMaybe { message ->
                Maybe.fromCallable { gson.fromJson(message.jsonData(), ChatMessageDto::class.java) }
                    .onErrorComplete()
            }
            .filter { it.livestreamId == livestreamId }
            .map { listOf(chatMessageConverter.convert(it)) }

    class SendMessageDto(@SerializedName("content") val content: String)

    interface Service {
        @POST("/api/v2/livestreams/chat_sessions")
        fun createSession(): Single<NewChatResponseDto>

        @POST("/api/v2/livestreams/chat_sessions/{id}/heartbeat")
        fun sendHeartbeat(@Path("id") sessionId: Long): Completable

        @GET("/api/v2/livestreams/{id}/messages")
        fun getMessages(@Path("id") livestreamId: Long): Single<ChatMessageDto.Collection>

        @POST("/api/v2/livestreams/{id}/messages")
        fun sendMessage(@Path("id") livestreamId: Long, @Body body: SendMessageDto): Completable
    }
}
