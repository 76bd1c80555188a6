/*
 * End-to-end tests that run the whole app through StartedApp against a stub backend, deep-linking
 * a signed-in main activity to an event page whose event has a livestream attached. In the member
 * test, the group's host account creates a stream and sets it live through the API while the page
 * is open; the test then waits for the livestream button to enable and checks that a click
 * launches the viewer with that stream's id. In the admin test, the page is opened by an admin,
 * and the click must start LivestreamActivity in host mode with the event and group extras. The
 * app is closed after each test.
 */
package uk.co.valroro.feature.event.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.feature.livestream.ui.LivestreamActivity
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/** Livestream of an event: a member on the page of a running event joins the stream its group's host starts; an admin starts it there. */
@RunWith(RobolectricTestRunner::class)
class EventLivestreamJobTest {

    /**
     * An empty compose rule launches no activity of its own; it is handed to StartedApp, and its
     * waitUntil is used for polling in the admin test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh app.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    @Test
    fun `a member joins a running stream from its event page`() {
        val accounts = app.accounts
        accounts.register("bob@example.org")
        // The id returned by register is needed for the approval call below.
        val ann = accounts.register("ann@example.org")
        val group = app.backend.addGroup("Potters", "bob@example.org")
        // The second account asks to join the group, and the group's owner approves it, so it is a
        // member when it opens the event.
        accounts.call("ann@example.org", "/api/v1/groups/$group/membership", "{}")
        accounts.call("bob@example.org", "/api/v1/groups/$group/membership_requests/$ann/approve", "{}")
        // The start time is five minutes ago, so the event counts as already running.
        val event = app.backend.addEvent("Raku night", OffsetDateTime.now().minusMinutes(5).toString(), "bob@example.org")
        app.backend.addEventLivestream(event, group)
        // signIn hands back a scenario that use closes at the end; the deep link opens the event
        // page through the nav host.
        app.signIn("ann@example.org").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://event/$event"))
            }
            // await polls until the button is shown and returns the view, which is clicked later.
            val join = app.await(main) { it.shown(View::class.java) { v -> v.id == R.id.livestream_button } }
            // The host creates the stream through the v2 API, and its id is read from
            // livestream.id in the JSON answer.
            val stream = JsonParser.parseString(accounts.call("bob@example.org", "/api/v2/livestreams", """{"title":"Raku night","orientation":"portrait"}"""))
                .asJsonObject.getAsJsonObject("livestream").get("id").asString
            // The status change to live is sent as a PUT, and the response is closed at once to
            // release the connection.
            accounts.client("bob@example.org").newCall(
                Request.Builder().url(app.backend.url() + "/api/v2/livestreams/$stream/status")
                    .put("""{"status":"live"}""".toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
            // The button turns enabled only once the page has picked up the stream going live.
            app.await(main) { join.takeIf { it.isEnabled } }
            main.onActivity {
                // Clicking inside onActivity runs on the main thread; nextStartedActivity returns
                // the intent that Robolectric recorded for the launch.
                join.performClick()
                val viewer = shadowOf(it).nextStartedActivity
                // The activity class and the STREAM_ID extra are compared together as one pair.
                assertEquals(LivestreamActivity::class.java.name to stream, viewer.component?.className to viewer.getStringExtra("STREAM_ID"))
            }
        }
    }

    @Test
    fun `an admin starts the stream from the event page of a group of theirs`() {
        app.accounts.register("bob@example.org")
        // The account is made an admin before it signs in.
        app.backend.makeAdmin("bob@example.org")
        val group = app.backend.addGroup("Potters", "bob@example.org")
        val event = app.backend.addEvent("Raku night", OffsetDateTime.now().minusMinutes(5).toString(), "bob@example.org")
        app.backend.addEventLivestream(event, group)
        app.signIn("bob@example.org").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://event/$event"))
            }
            // Unlike the member case, no stream exists yet, so the wait is only for the button to
            // be shown and enabled.
            val start = app.await(main) { it.shown(View::class.java) { v -> v.id == R.id.livestream_button && v.isEnabled } }
            main.onActivity { start.performClick() }
            var host: Intent? = null
            // The launch may come later than the click, so this polls for up to ten seconds; each
            // poll takes the next recorded intent and stops at the first one.
            compose.waitUntil(10_000) {
                main.onActivity { host = shadowOf(it).nextStartedActivity }
                host != null
            }
            // getBooleanExtra defaults to false, so a missing is_host extra fails the comparison
            // instead of passing.
            assertEquals(
                listOf(LivestreamActivity::class.java.name, event, group, true),
                listOf(host!!.component?.className, host!!.getStringExtra("EVENT_ID"), host!!.getStringExtra("GROUP_KEY"), host!!.getBooleanExtra("is_host", false)),
            )
        }
    }
}
