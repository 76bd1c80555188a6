/*
 * Runs two launcher journeys in Robolectric against a Backend on the app's configured server port:
 * a mail reset link, and a walkthrough after login. start parses the shared community.json, lets
 * the test modify it, starts the Backend and installs the Facebook init provider; stopBackend
 * closes the Backend after each test. Screens are driven through Compose nodes found by tag, by
 * text, or by having a set-text action, and waitFor and waitForText poll for up to ten seconds.
 * Outcomes are checked on the screen reached next and, for the walkthrough, on the server's
 * startup payload.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * The launcher's journeys past the login form, against the REST stand-in on the port of the app's
 * server-URL setting: a password-reset link from the mail sets a new password and signs the member
 * in; a community's walkthrough is paged through to its end, each step reaching the server.
 */
@RunWith(RobolectricTestRunner::class)
class StartupJourneysTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: Backend

    private fun start(configure: (com.google.gson.JsonObject) -> Unit = {}) {
        val configuration = JsonParser.parseString(File("stubs/backend/community.json").readText()).asJsonObject
        // configure changes the parsed object in place, and its edits reach the Backend because
        // toString runs after it.
        configure(configuration)
        backend = Backend.start(configuration.toString(), URI(application.getString(R.string.disciple_server)).port)
        // Robolectric starts no manifest provider before the app (robolectric#8461)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun stopBackend() = backend.close()

    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun `the reset link from the mail sets a new password and signs the member in`() {
        start()
        val signedIn = SignedIn(backend)
        signedIn.register("cy@example.com")
        // A reset request makes the Backend issue a token for the member, which resetTokenFor
        // reads back.
        signedIn.call(null, "/api/v1/passwords", """{"email":"cy@example.com"}""")
        val link = Uri.parse("https://community.example.org/change-password#" + backend.resetTokenFor("cy@example.com"))
        // This constructor targets StartupActivity explicitly while carrying the link as the
        // intent's data.
        ActivityScenario.launch<StartupActivity>(Intent(Intent.ACTION_VIEW, link, application, StartupActivity::class.java)).use {
            // The reset screen is awaited until it has exactly two editable fields. Index 0 then
            // takes the new password and index 1 its confirmation, which relies on their order in
            // the tree.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("new-secret9")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("new-secret9")
            // The IME action on the confirmation field submits the form, so no button is pressed.
            compose.onAllNodes(hasSetTextAction())[1].performImeAction()
            // signed in with the new password: a fresh installation goes on to the profile set-up
            waitFor("update_username_edit_text")
        }
    }

    @Test
    fun `the walkthrough pages through its steps to the end and the server keeps the last seen`() {
        // The walkthrough keys use the server's snake_case names, such as step_id and
        // finish_button_text.
        start { configuration ->
            configuration.add("walkthrough", JsonParser.parseString(
                """{"enabled": true, "finish_button_text": "Start", "steps": [
                    {"step_id": "hello", "position": 1, "title": "Hello baker"},
                    {"step_id": "rules", "position": 2, "title": "House rules"}]}""",
            ))
        }
        val signedIn = SignedIn(backend)
        signedIn.register("di@example.com")
        val next = application.getString(uk.co.valroro.lib.resources.R.string.button_next)
        ActivityScenario.launch(StartupActivity::class.java).use { startup ->
            waitFor("getstarted")
            compose.onNode(hasTestTag("uk.co.valroro:id/getstarted")).performClick()
            waitFor("log_in")
            compose.onNode(hasTestTag("uk.co.valroro:id/email")).performTextInput("di@example.com")
            compose.onNode(hasTestTag("uk.co.valroro:id/password")).performTextInput("secret123")
            compose.onNode(hasTestTag("uk.co.valroro:id/log_in")).performClick()
            waitFor("update_profile_p_done_button")
            compose.onNode(hasTestTag("uk.co.valroro:id/update_profile_p_done_button")).performClick()
            waitForText("Hello baker")
            // Next moves from position 1 to position 2. The last step is finished through the
            // button labelled with finish_button_text.
            compose.onNodeWithText(next).performClick()
            waitForText("House rules")
            compose.onNodeWithText("Start").performClick()
            // the walkthrough done, the launcher hands the member over to the main screen
            compose.waitUntil(10_000) {
                // finishing defaults to true. Once the scenario's activity is gone, onActivity
                // throws inside runCatching, and the wait still ends.
                var finishing = true
                runCatching { startup.onActivity { finishing = it.isFinishing } }
                finishing
            }
        }
        // The startup payload keeps the last step seen, which must be the final step's id.
        val startup = JsonParser.parseString(signedIn.call("di@example.com", "/api/v2/startup")).asJsonObject
        assertEquals("rules", startup.getAsJsonObject("last_walkthrough_step").getAsJsonObject("step").get("step_id").asString)
    }
}
