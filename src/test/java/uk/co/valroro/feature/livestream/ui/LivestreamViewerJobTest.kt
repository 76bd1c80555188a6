/*
 * Runs the watch path end to end in Robolectric against a local backend process seeded from a JSON
 * file. One account creates a group, and a second account asks to join and is approved. The second
 * account then logs in through the startup screens, and the main screen is launched. After that,
 * the first account's requests create a stream and publish control messages as the host would. The
 * RTC engine is shadowed, so the test can read the channel that was joined and fire engine
 * callbacks itself. Each stage waits on UI nodes, presence or backend state, because it depends on
 * asynchronous work started by the stage before it.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.rtc.ShadowRtcEngineImpl

/**
 * Watch live job: a member taps the "live now" banner of a stream that another member of their
 * group hosts, sees the host in the stream's channel, chats, raises a hand and sees the stream end
 * when the host stops it. The host's device is played by the host's requests: the stream on the
 * REST stand-in, and what the host's app (PubNubInterop) publishes on the control channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.agora.rtc2"], shadows = [ShadowRtcEngineImpl::class])
class LivestreamViewerJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: Backend

    @Before
    fun start() {
        // The backend listens on the port of the app's configured server URL, so the app's own
        // requests reach it without any change to the app.
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        // Sets up the Facebook init content provider under its authority before any activity
        // starts.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
        // the folder player's session service, which the stream's screen pauses; nothing plays here
        shadowOf(application).declareComponentUnbindable(ComponentName(application, FolderPlaybackService::class.java))
    }

    @After
    fun stop() = backend.close()

    /**
     * Waits up to 10 seconds for a node whose test tag is the app's uk.co.valroro:id/ prefix
     * followed by the given tag.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for [text] on the screen, outside a text field. */
    private fun shows(text: String) = compose.waitUntil(20_000) {
        // Leaving out nodes with a set-text action stops text still typed in the comment field
        // from counting as a message that has been shown.
        compose.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun `a member watches a stream from the banner, chats, raises a hand and sees it end`() {
        // Every later call names the account it is made as. register returns the member's id,
        // which is used in request paths and, for the host, as the RTC uid.
        val accounts = SignedIn(backend)
        val bob = accounts.register("bob@example.com")
        val ann = accounts.register("ann@example.com")
        val group = backend.addGroup("Potters", "bob@example.com")
        // The second account asks to join, and the group's creator approves it, so the viewer
        // belongs to the host's group before logging in. Without this, the live banner would not
        // appear.
        accounts.call("ann@example.com", "/api/v1/groups/$group/membership", "{}")
        accounts.call("bob@example.com", "/api/v1/groups/$group/membership_requests/$ann/approve", "{}")
        // Logs in through the startup screens. Reaching the username update screen marks the login
        // as done, and the scenario closes before the main screen starts.
        ActivityScenario.launch(StartupActivity::class.java).use {
            waitFor("getstarted")
            compose.onNode(hasTestTag("uk.co.valroro:id/getstarted")).performClick()
            waitFor("log_in")
            compose.onNode(hasTestTag("uk.co.valroro:id/email")).performTextInput("ann@example.com")
            compose.onNode(hasTestTag("uk.co.valroro:id/password")).performTextInput("secret123")
            compose.onNode(hasTestTag("uk.co.valroro:id/log_in")).performClick()
            waitFor("update_username_edit_text")
        }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            // the app listens on the control channel
            awaitMain { accounts.call(null, "/v2/presence/sub_key/sub-community/channel/community.control_v2").contains("\"uuids\":[\"") }
            // The host creates the stream over REST, and its id is read from livestream.id in the
            // JSON response.
            val stream = JsonParser.parseString(accounts.call("bob@example.com", "/api/v2/livestreams", """{"title":"Potters","orientation":"portrait"}"""))
                .asJsonObject.getAsJsonObject("livestream").get("id").asLong
            // The publish key is fetched with the host's session and placed in the publish path
            // below.
            val key = JsonParser.parseString(accounts.call("bob@example.com", "/api/v1/pubnub/key")).asJsonObject.get("publish_key").asString
            // Publishes a control message as the host. The JSON is URL-encoded into the publish
            // path and carries the fields the status parser reads: action, group_key, stream_id
            // and host.
            fun hostAnnounces(action: String) {
                val message = URLEncoder.encode("""{"action":"$action","group_key":"$group","stream_id":$stream,"host":"$bob"}""", "UTF-8")
                accounts.call(null, "/publish/$key/sub-community/0/community.control_v2/0/$message?uuid=$bob")
            }
            // BeginStreaming is the action that makes the main screen show the banner for the
            // group.
            hostAnnounces("BeginStreaming")

            shows("Potters")
            // Tapping the banner starts the viewer activity. Robolectric records the start instead
            // of running it, so the intent is read from the shadow and launched in its own
            // scenario.
            compose.onNodeWithText("Potters", substring = true).performClick()
            var viewer: Intent? = null
            main.onActivity { viewer = shadowOf(it).nextStartedActivity }
            ActivityScenario.launch<Activity>(viewer!!).use { live ->
                // the host's heartbeat, which the viewer waits for before it fetches the stream
                hostAnnounces("Streaming")
                // Holds once the viewer has joined the channel named livestream- followed by the
                // stream id, which is after it has fetched the stream.
                awaitMain { ShadowRtcEngineImpl.joinedChannel() == "livestream-$stream" }
                // Fires the engine's user-joined callback for the host's uid on the activity's
                // thread, as the engine would when the host appears in the channel.
                live.onActivity { ShadowRtcEngineImpl.handler().onUserJoined(bob.toInt(), 0) }

                // Opens the comment field, types into the only text field and sends. The message
                // then has to appear outside that field.
                compose.onNodeWithText("Add comment").performClick()
                compose.onNode(hasSetTextAction()).performTextInput("Lovely glaze")
                compose.onNodeWithContentDescription("Send").performClick()
                shows("Lovely glaze")

                // The tick button raises the hand. The backend's list of raised hands for the
                // stream must then hold exactly the viewer's account.
                compose.onNodeWithContentDescription("Tick button description").performClick()
                awaitMain { backend.raisedHands(stream).isNotEmpty() }
                assertEquals(listOf("ann@example.com"), backend.raisedHands(stream))

                // The host stops the stream over REST, and the viewer's screen must then show the
                // ended indicator.
                accounts.call("bob@example.com", "/api/v2/livestreams/$stream/stop", "{}")
                shows("Livestream indicator ended")
            }
        }
    }
}
