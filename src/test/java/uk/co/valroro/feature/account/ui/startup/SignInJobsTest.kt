/*
 * Launches StartupActivity under Robolectric against a Backend on the port of the app's
 * disciple_server string. start reads the shared community.json, lets a test edit the JSON, starts
 * the Backend and registers one member. Every test must call start first, because tearDown closes
 * the backend it sets. The Compose helpers find nodes by test tags that carry the app's id prefix
 * and wait up to ten seconds for them. Results are then checked on the Backend: through SignedIn
 * calls, through its recorded reset tokens and through the device tokens it recorded.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Sign-in through the launcher against the REST stand-in: a refused login says so; pending terms
 * are accepted on the way in, after which the main screen opens and the device is registered for
 * push; a password reset from the mail's link is refused while its confirmation differs.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // The Facebook SDK's init provider is installed by hand, under the app's authority, before
        // any activity starts.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun tearDown() = backend.close()

    private fun start(configure: JsonObject.() -> Unit = {}) {
        // The configure block runs on the parsed object before it is serialised, so a test can add
        // keys such as policies.
        val configuration = JsonParser.parseString(File("stubs/backend/community.json").readText()).asJsonObject.apply(configure)
        // The port is taken from the app's own server setting, so the app reaches this Backend
        // without changing its URL.
        backend = Backend.start(configuration.toString(), URI(application.getString(R.string.disciple_server)).port)
        SignedIn(backend).register("tara@example.org")
    }

    /**
     * Polls fetchSemanticsNodes rather than asserting, since an assertion on an absent node fails
     * at once. waitUntil throws after ten seconds.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    /**
     * Goes from the welcome page to the form and submits it. It returns right after the click, so
     * callers wait for whichever screen should follow.
     */
    private fun logIn(password: String) {
        waitFor("getstarted")
        node("getstarted").performClick()
        waitFor("log_in")
        node("email").performTextInput("tara@example.org")
        node("password").performTextInput(password)
        node("log_in").performClick()
    }

    /**
     * A null caller calls the sessions endpoint without a member. The result is true when the body
     * contains secret_id, which the reset test polls until the new password works.
     */
    private fun logsIn(password: String) =
        "secret_id" in SignedIn(backend).call(null, "/api/v1/sessions", """{"email":"tara@example.org","password":"$password"}""")

    @Test
    fun `a refused login says so on both fields`() {
        start()
        ActivityScenario.launch(StartupActivity::class.java).use {
            logIn("not-the-password")
            // The two labels are awaited separately, so the test fails if either field lacks its
            // error.
            waitFor("email_error_label")
            waitFor("password_error_label")
        }
    }

    @Test
    fun `pending terms are accepted at sign-in, the main screen follows and the device registers for push`() {
        start {
            // Adding the terms and combined policies makes documents pending for the member at
            // sign-in.
            add("terms_and_conditions", JsonParser.parseString("""{"url":"https://community.example/terms","version":2}"""))
            add("combined_policy", JsonParser.parseString("""{"url":"https://community.example/legal","version":1}"""))
        }
        ActivityScenario.launch(StartupActivity::class.java).use { startup ->
            logIn("secret123")
            waitFor("update_profile_p_done_button")
            node("update_profile_p_done_button").performClick()
            waitFor("getstarted")
            node("getstarted").performClick()
            // Robolectric records started activities without launching them, so the next activity
            // is read from the shadow. onActivity runs on the main thread, and its result is
            // captured in a local var.
            compose.waitUntil(10_000) {
                var next: Intent? = null
                startup.onActivity { next = shadowOf(it).peekNextStartedActivity() }
                next?.component?.className == MainActivity.EntryPoint::class.java.name
            }
        }
        val account = JsonParser.parseString(SignedIn(backend).call("tara@example.org", "/api/v1/account")).asJsonObject
        // The server must hold the configured terms version 2 as agreed, and exactly one device
        // token for the member.
        assertEquals(2, account.getAsJsonObject("account").getAsJsonObject("agreed_legal").get("terms_and_conditions_version").asInt)
        assertEquals(1, backend.deviceTokensOf("tara@example.org").size)
    }

    @Test
    fun `a reset whose confirmation differs is refused, a matching one sets the password`() {
        start()
        // Requesting a reset makes the Backend record a token, which goes after the # of the mail
        // link.
        SignedIn(backend).call(null, "/api/v1/passwords", """{"email":"tara@example.org"}""")
        val link = Uri.parse("https://community.example/change-password#" + backend.resetTokenFor("tara@example.org"))
        // The link arrives as the data of an ACTION_VIEW intent, as it would when opened from the
        // mail.
        ActivityScenario.launch<StartupActivity>(Intent(application, StartupActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link)).use {
            waitFor("confirm_password")
            node("password").performTextInput("Stoneware77")
            node("confirm_password").performTextInput("Stoneware78")
            val submit = compose.onNode(hasText(application.getString(R.string.change_password_button_alternate)))
            // With a differing confirmation the submit button stays disabled; replacing the
            // confirmation with a matching one enables it.
            submit.assertIsNotEnabled()
            node("confirm_password").performTextReplacement("Stoneware77")
            submit.assertIsEnabled().performClick()
            // Success is read from the server: the wait ends once a sessions call with the new
            // password returns a session.
            compose.waitUntil(10_000) { logsIn("Stoneware77") }
        }
    }
}
