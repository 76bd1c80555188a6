/*
 * Tests the chat session for stream 7, with HTTP answers produced inside OkHttp and PubNub pushes
 * fed through a subject. Each test builds a session over a fixed map from request key to status
 * and body, then calls loadSession. It then idles the main looper, so work queued there runs
 * before the state is read. One test checks the error text for an unavailable chat session. The
 * other checks the order of messages and that duplicates are dropped when pushes arrive after the
 * listed history.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.ui.compose.ChatSessionState
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.resources.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivestreamChatSessionTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Every subscription made through the client below receives this subject, so each onNext acts
     * as a push on whatever channel the event names.
     */
    private val pushes = PublishSubject.create<PubNubClient.Event>()

    private val pubNub = object : PubNubClient {
        override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = pushes
        override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T): Completable = Completable.complete()
        override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>> =
            Single.just(emptyList())
    }

    /** The chat endpoints, answered in process: path -> (status, body). */
    private fun session(answers: Map<String, Pair<Int, String>>): LivestreamChatSession {
        // The interceptor never calls proceed, so no request leaves the process. It looks up
        // "METHOD path" in the map and builds the response itself. Any request not listed gets a
        // 404 with an empty JSON object.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val (code, body) = answers["${request.method} ${request.url.encodedPath}"] ?: (404 to "{}")
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The base URL only supplies the host. The paths come from the API's endpoints, and the
        // map keys must match them exactly, for example POST /api/v2/livestreams/chat_sessions.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val api = LiveStreamChatApi({ retrofit }, ChatMessageConverter(), Gson(), pubNub)
        // The session is created for stream id 7, which is why the messages path and message
        // bodies use 7.
        return LivestreamChatSession.Factory(api, ErrorMapper(application), application).create(7)
    }

    /**
     * Builds a message JSON for stream 7 with a fixed author. The content is inserted unescaped,
     * so it must not contain quotes or backslashes.
     */
    private fun message(id: Long, content: String) =
        """{"id":$id,"livestream_id":7,"content":"$content","author":{"id":1,"display_name":"Ann"}}"""

    @Test
    fun unavailableChatSessionShowsItsOwnText() {
        // A 422 whose body names chat_session as unavailable must map to the string meant for that
        // case, not to a generic error text.
        val session = session(
            mapOf("POST /api/v2/livestreams/chat_sessions" to (422 to """{"errors":{"chat_session":"unavailable"}}"""))
        )

        session.loadSession()
        // Runs the queued main-looper work, so the session's reply has been applied before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            ChatSessionState.CreationError(application.getString(R.string.chat_session_unavailable)),
            session.state.value.chatSessionState,
        )
    }

    @Test
    fun pushedMessageGoesFirstAndAnEchoOfAListedMessageIsNotShownTwice() {
        // Creating the session succeeds, and the GET lists one message with id 1 before any push
        // arrives.
        val session = session(
            mapOf(
                "POST /api/v2/livestreams/chat_sessions" to (200 to """{"id":3}"""),
                "GET /api/v2/livestreams/7/messages" to (200 to """{"messages":[${message(1, "first")}]}"""),
            )
        )
        session.loadSession()
        shadowOf(Looper.getMainLooper()).idle()

        // Message 2 is new. The next push repeats message 1, which the GET already listed.
        pushes.onNext(PubNubClient.Event.Message(PubNubClient.ChannelName.Livestream, JsonParser.parseString(message(2, "second"))))
        pushes.onNext(PubNubClient.Event.Message(PubNubClient.ChannelName.Livestream, JsonParser.parseString(message(1, "first"))))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ChatSessionState.Active, session.state.value.chatSessionState)
        // The pushed message 2 goes in front of the listed history. The echo of 1 is not added
        // again, so the ids are [2, 1] and not [2, 1, 1].
        assertEquals(listOf(2L, 1L), session.state.value.messageList.list.map { it.id })
        session.close()
    }
}
