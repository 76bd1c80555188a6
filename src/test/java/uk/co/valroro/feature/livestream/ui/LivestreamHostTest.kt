package uk.co.valroro.feature.livestream.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.agora.rtc2.Constants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.rtc.ShadowRtcEngineImpl

/**
 * Host live job: a signed-in member opens the host screen of their group, with camera and
 * microphone granted, creates the stream and goes live in its channel; the host's controls show a
 * viewer's chat and raised hand (the host invites the viewer to co-host) and open the members list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.agora.rtc2"], shadows = [ShadowRtcEngineImpl::class])
class LivestreamHostTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var started: StartedApp
    private val backend get() = started.backend

    @Before
    fun start() {
        started = StartedApp(compose)
        // the folder player's session service, which the stream's screen pauses; nothing plays here
        shadowOf(app).declareComponentUnbindable(ComponentName(app, FolderPlaybackService::class.java))
    }

    @After
    fun stop() = started.close()

    private fun shows(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `a host goes live, sees a viewer's chat and raised hand, invites them to co-host and opens the members list`() {
        val accounts = started.accounts
        accounts.register("ann@example.com")
        accounts.register("bob@example.com")
        val group = backend.addGroup("Potters", "ann@example.com")
        started.logIn("ann@example.com")
        // The member has allowed the camera and the microphone; the host screen opens from the group's host intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ActivityScenario.launch<Activity>(LivestreamActivity.createHostIntent(app, group)).use {
            shows("Host livestream button")
            compose.onNodeWithText("Host livestream button").performClick()
            shows("Go live button")
            compose.onNodeWithText("Go live button").performClick()
            shows("Livestream indicator live")
            val stream = ShadowRtcEngineImpl.joinedChannel()!!.removePrefix("livestream-").toLong()
            awaitMain { backend.livestreamStatus(stream) == "live" }
            shows("Potters")
            // The host publishes camera and microphone in the stream's channel.
            val options = ShadowRtcEngineImpl.joinedWith()
            assertEquals(listOf(Constants.CLIENT_ROLE_BROADCASTER, true, true), listOf(options.clientRoleType, options.publishCameraTrack, options.publishMicrophoneTrack))

            // A viewer opens the stream, chats and raises a hand; the host invites them to co-host.
            accounts.call("bob@example.com", "/api/v2/livestreams/$stream")
            accounts.call("bob@example.com", "/api/v2/livestreams/$stream/messages", """{"content":"Lovely glaze"}""")
            shows("Lovely glaze")
            val hand = Request.Builder().url(backend.url() + "/api/v2/livestreams/$stream/hand").put("""{"raised":true}""".toRequestBody("application/json".toMediaType()))
            accounts.client("bob@example.com").newCall(hand.build()).execute().close()
            shows("Participant raised hand bob")
            compose.onNodeWithText("Invite to cohost").performClick()
            awaitMain { accounts.call("ann@example.com", "/api/v2/livestreams/$stream/participants").contains("\"role\":\"cohost\"") }

            compose.onNodeWithContentDescription("Label icon description").performClick()
            shows("Move to audience")
        }
    }
}
