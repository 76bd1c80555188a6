/*
 * Runs the app under Robolectric against the Backend from stubs/backend/community.json, driving
 * the Compose login screen and then the main activity, and asserts on what reaches the screen in
 * real time. Each test gets a fresh Backend in startBackend, and it is closed in stopBackend.
 * SignedIn registers accounts and makes REST calls as them. signedInMain must run before any
 * MainActivity.EntryPoint screen is used. The third test launches no activity: it drives
 * GetLinkPreview directly with a hand-made PubNubClient and an OkHttp interceptor that answers in
 * place of the server.
 */
package uk.co.valroro.lib.pubnub

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * What reaches the started app through PubNub (the stand-in served beside the REST stand-in, on the
 * address of the app's setting R.string.pubnub_origin): a chat message another member sends shows
 * in the open chat, and a link pasted into the post composer gets its preview.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeUpdatesTest {

    /**
     * An empty rule: each test launches its own activities through ActivityScenario, and the rule
     * only finds and drives their Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both are set afresh before each test, so no accounts or conversations carry over between
     * tests.
     */
    private lateinit var backend: Backend
    private lateinit var signedIn: SignedIn

    @Before
    fun startBackend() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The Backend listens on the port of the app's R.string.disciple_server URL, so the app's
        // own REST calls reach it.
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        signedIn = SignedIn(backend)
        // The Facebook init provider is set up by hand under the app's authority before any
        // activity is launched.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun stopBackend() = backend.close()

    /** Signs [email] in on the launcher's login screen, then opens the main screen and runs [then] on it. */
    private fun signedInMain(email: String, then: (ActivityScenario<MainActivity.EntryPoint>) -> Unit) {
        // use closes the startup activity once the username set-up field appears, which marks the
        // login as done. The main screen is then launched as a separate scenario.
        ActivityScenario.launch(StartupActivity::class.java).use {
            waitFor { compose.onAllNodes(hasTestTag("uk.co.valroro:id/getstarted")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasTestTag("uk.co.valroro:id/getstarted")).performClick()
            waitFor { compose.onAllNodes(hasTestTag("uk.co.valroro:id/log_in")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasTestTag("uk.co.valroro:id/email")).performTextInput(email)
            compose.onNode(hasTestTag("uk.co.valroro:id/password")).performTextInput("secret123")
            compose.onNode(hasTestTag("uk.co.valroro:id/log_in")).performClick()
            waitFor { compose.onAllNodes(hasTestTag("uk.co.valroro:id/update_username_edit_text")).fetchSemanticsNodes().isNotEmpty() }
        }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use(then)
    }

    /**
     * Polls condition for up to 15 000 ms and fails the test with a timeout if it never becomes
     * true.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000, condition)

    /**
     * Walks the view tree depth first. It is true when any shown TextView that is not an EditText
     * has exactly text, so text typed into an input field never counts.
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view !is EditText && view.isShown && view.text.toString() == text) ||
            (view is ViewGroup && view.children.any { shows(it, text) })

    /**
     * The primary navigation fragment must be a NavHostFragment, or the cast throws. go then runs
     * on the activity's thread with its NavController.
     */
    private fun navController(main: ActivityScenario<MainActivity.EntryPoint>, go: (androidx.navigation.NavController) -> Unit) =
        main.onActivity { go((it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController) }

    @Test
    fun `a message another member sends shows in the open chat`() {
        val bob = signedIn.register("bob@example.com")
        signedIn.register("ann@example.com")
        // Ann creates a conversation with bob as recipient. Its id, read from conversation.id in
        // the answer, is used in the deep link and in both message requests.
        val conversation = JsonParser.parseString(signedIn.call("ann@example.com", "/api/v1/conversations", """{"recipient_ids":[$bob]}"""))
            .asJsonObject.getAsJsonObject("conversation").get("id").asString
        // the member's own updates channel (startup's updates_channel), prefixed as the app names it
        val updates = "community." + JsonParser.parseString(signedIn.call("ann@example.com", "/api/v2/startup")).asJsonObject.get("updates_channel").asString
        // This first message exists before ann opens the chat, so it is shown by the chat's
        // initial load.
        signedIn.call("bob@example.com", "/api/v1/conversations/$conversation/messages", """{"content":"Is the kiln on?"}""")
        signedInMain("ann@example.com") { main ->
            navController(main) { it.navigate(Uri.parse("deeplink://messages/$conversation")) }
            // the chat has loaded, and listens on the member's updates channel (the stand-in's here-now names the member)
            waitFor { compose.onAllNodes(hasText("Is the kiln on?")).fetchSemanticsNodes().isNotEmpty() }
            // Waits until presence for ann's updates channel lists a uuid. Only then is the second
            // message sent, so it is published while the app is subscribed.
            waitFor {
                signedIn.call(null, "/v2/presence/sub_key/sub-community/channel/$updates").contains("\"uuids\":[\"")
            }
            signedIn.call("bob@example.com", "/api/v1/conversations/$conversation/messages", """{"content":"The kiln is hot"}""")
            // This text was sent after the chat had already shown its first message.
            waitFor { compose.onAllNodes(hasText("The kiln is hot")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun `a link pasted into the post composer gets its preview`() {
        signedIn.register("ann@example.com")
        signedInMain("ann@example.com") { main ->
            navController(main) {
                // Opens the post composer directly by destination id, with PostOnWallArgs naming
                // "community".
                it.navigate(R.id.destination_post_on_wall, PostOnWallFragment.createArguments(PostOnWallArgs("community")))
            }
            compose.waitForIdle()
            // a page this machine can't reach: its preview shows the page's host
            main.onActivity { it.findViewById<EditText>(R.id.post_on_wall_text).setText("https://kiln.invalid/glazes") }
            waitFor {
                var shown = false
                // The preview view is checked on the activity's thread on each poll.
                main.onActivity { shown = shows(it.findViewById(R.id.post_on_wall_link_preview), "kiln.invalid") }
                shown
            }
        }
    }

    @Test
    fun `a preview published before the answer to its request still arrives`() {
        // A PublishSubject keeps no events, so the message pushed from the interceptor reaches
        // only whatever observes events at that moment.
        val events = PublishSubject.create<PubNubClient.Event>()
        val channel = PubNubClient.ChannelName.Value("preview")
        val pubNub = object : PubNubClient {
            override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = events
            override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T) = Completable.complete()
            override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>) = Single.just(emptyList<PubNubClient.Event.Presence>())
        }
        // the server publishes the preview while its answer to the POST is still on the way
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            events.onNext(PubNubClient.Event.Message(channel, JsonParser.parseString("""{"external_link":{"canonical_url":"https://kiln.invalid/glazes"}}""")))
            // The message is pushed inside the request itself, before this 204 answer with an
            // empty body is returned. The preview message therefore precedes the response.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content").body("".toResponseBody()).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val preview = GetLinkPreview(LinkPreviewResponseDto.Mapper(Gson()), pubNub, Provider { retrofit }).loadPreview("https://kiln.invalid/glazes").test()
        // Waits up to about 5 s (500 × 10 ms) for something to subscribe to events. Once an
        // observer exists, the remaining iterations skip the sleep.
        repeat(500) { if (!events.hasObservers()) Thread.sleep(10) }
        // A presence event on the preview channel, pushed after subscription. The value asserted
        // below must still be the link from the message pushed before it.
        events.onNext(PubNubClient.Event.Presence(channel, setOf("ann")))
        // If 5 s pass first, awaitDone disposes the subscription rather than failing. single()
        // below then fails unless exactly one preview arrived.
        preview.awaitDone(5, TimeUnit.SECONDS).assertNoErrors()
        assertEquals("https://kiln.invalid/glazes", preview.values().single().link)
    }
}
