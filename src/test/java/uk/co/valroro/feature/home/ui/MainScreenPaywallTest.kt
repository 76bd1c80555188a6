package uk.co.valroro.feature.home.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.backend.shown

/**
 * The main screen's paywall at start (AppStateViewObserver): only a premium community's member
 * without a plan meets it (the billing stand-in answers unpaid). It shows the community's plans,
 * of which the store sells none without a test's own purchase; from it the member can open the
 * account's deletion, and keeping the account returns to it.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenPaywallTest {

    /**
     * An empty rule launches no activity: the tests launch their own scenarios and use the rule
     * only to find Compose nodes and to wait on conditions.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context, used to read the server-URL string that gives the backend's port.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // Registers the Facebook SDK's init provider under the app's authority before any screen
        // is launched in the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Compose test tags carry the app's id prefix, so node("email") matches the node tagged
     * "uk.co.valroro:id/email".
     */
    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    /**
     * Polls for up to 10 s until at least one node with the tag exists, and fails the test if none
     * appears.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    /** The first shown view with [id] on [scenario]'s screen, once there is one. */
    private fun awaitView(scenario: ActivityScenario<*>, id: Int): View {
        // Set from inside onActivity on each poll, because the lambda cannot return the view
        // directly.
        var view: View? = null
        compose.waitUntil(10_000) {
            scenario.onActivity { view = it.window.decorView.shown(View::class.java) { v -> v.id == id } }
            view != null
        }
        // The non-null assertion holds because waitUntil only returns once the condition has seen
        // a view.
        return view!!
    }

    /** Signs in on the launcher's login screen, then opens the main screen; what it started after [settle] ms. */
    private fun mainScreenStarts(premium: Boolean, settle: Long, paywall: String? = null): Intent? {
        // The path is relative to the test's working directory. The file's JSON is the base
        // configuration that each test modifies.
        val configuration = JsonParser.parseString(File("stubs/backend/community.json").readText()).asJsonObject
        // Overrides features.premium_membership_trait, which decides whether a membership plan is
        // required at all.
        configuration.getAsJsonObject("features").addProperty("premium_membership_trait", premium)
        // When a paywall JSON is given it replaces the configuration's "paywall" key. When it is
        // null, the file's own value is kept.
        paywall?.let { configuration.add("paywall", JsonParser.parseString(it)) }
        backend = Backend.start(configuration.toString(), URI(application.getString(R.string.disciple_server)).port)
        SignedIn(backend).register("pia@example.org")
        ActivityScenario.launch(StartupActivity::class.java).use { startup ->
            waitFor("getstarted")
            node("getstarted").performClick()
            waitFor("log_in")
            node("email").performTextInput("pia@example.org")
            node("password").performTextInput("secret123")
            node("log_in").performClick()
            // Login has passed once the startup screen has started another activity or shows the
            // username set-up field. Either outcome ends the wait.
            compose.waitUntil(10_000) {
                var left = false
                startup.onActivity { left = shadowOf(it).peekNextStartedActivity() != null }
                left || compose.onAllNodes(hasTestTag("uk.co.valroro:id/update_username_edit_text")).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // Stays null unless the main screen starts an activity within the settle time.
        var started: Intent? = null
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val until = System.currentTimeMillis() + settle
            // Runs the main looper, then takes the next started intent, every 50 ms until one is
            // found or settle ms have passed. nextStartedActivity consumes the intent it returns.
            while (started == null && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper()
                main.onActivity { started = shadowOf(it).nextStartedActivity }
                Thread.sleep(50)
            }
        }
        // Null means nothing was started within the settle window.
        return started
    }

    @Test
    fun `a non-premium community's member meets no paywall`() {
        // A 4 s window with no started activity counts as no paywall. This test always waits the
        // full window, hence the shorter setting.
        assertNull(mainScreenStarts(premium = false, settle = 4_000))
    }

    @Test
    fun `a premium community's member without a plan meets the paywall`() {
        // Only the started component's class name is compared, so the intent's extras do not
        // matter here.
        assertEquals(PaywallActivity.EntryPoint::class.java.name, mainScreenStarts(premium = true, settle = 10_000)?.component?.className)
    }

    @Test
    fun `the paywall shows the community's plans, and one the store doesn't sell is not bought`() {
        val gold = """{"plans":[{"id":"gold","name":"Gold","title":"All courses","android_subscriptions":[{"product_id":"gold_monthly","package_name":"uk.co.valroro"}]}]}"""
        val paywall = mainScreenStarts(premium = true, settle = 10_000, paywall = gold)!!
        ActivityScenario.launch<PaywallActivity.EntryPoint>(paywall).use { screen ->
            awaitView(screen, R.id.paywall_purchase_button)
            // The plan's title must appear as shown text on the paywall.
            screen.onActivity { assertNotNull(it.window.decorView.shown(TextView::class.java) { v -> v.text == "All courses" }) }
            awaitView(screen, R.id.paywall_purchase_button).performClick()
            // the store refuses: the paywall's result is that error, with no purchase token, and it stays
            compose.waitUntil(10_000) {
                var error: String? = null
                screen.onActivity { error = shadowOf(it).resultIntent?.getStringExtra(PaywallActivity.EXTRA_ERROR_MESSAGE) }
                error != null
            }
            screen.onActivity {
                // The refused purchase leaves no token in the result, and the paywall is not
                // finishing.
                assertNull(shadowOf(it).resultIntent?.getStringExtra(PaywallActivity.EXTRA_PURCHASE_TOKEN))
                assertFalse(it.isFinishing)
            }
        }
    }

    @Test
    fun `from the paywall the member opens the account's deletion and keeps the account`() {
        val paywall = mainScreenStarts(premium = true, settle = 10_000)!!
        ActivityScenario.launch<PaywallActivity.EntryPoint>(paywall).use { screen ->
            awaitView(screen, R.id.paywall_delete_account).performClick()
            awaitView(screen, R.id.keep_my_account)
            // The button is matched by its text, and the non-null assertion fails the test if no
            // such button is shown.
            screen.onActivity { it.window.decorView.shown(Button::class.java) { b -> b.text == "Keep my account" }!!.performClick() }
            // Keeping the account brings the paywall's delete entry back, and keep_my_account must
            // no longer be shown.
            awaitView(screen, R.id.paywall_delete_account)
            screen.onActivity { assertNull(it.window.decorView.shown(View::class.java) { v -> v.id == R.id.keep_my_account }) }
        }
    }
}
