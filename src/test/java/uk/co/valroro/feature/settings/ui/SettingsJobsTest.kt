/*
 * Runs the settings screen inside the fully started app against the stub backend, with two members
 * registered and one of them logged in before each test. tapRow launches the main activity,
 * navigates to the settings deep link and waits for the account to load. It then clicks one
 * preference by key and passes the scenario and nav host to the test body, closing the activity
 * afterwards. Each test works the resulting dialog or screen and checks the outcome on the server,
 * in the stored login data or in the next activity started.
 */
package uk.co.valroro.feature.settings.ui

import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment
import uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment
import uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment
import uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault
import uk.co.valroro.stubs.backend.StartedApp

/**
 * Settings (deeplink://settings) of a member signed in on the launcher's login screen: the name
 * and e-mail changes reach the server (the new e-mail shows in its row), a taken name is refused
 * on screen; the rows whose `fragment` names a screen open it; deleting the account, once its
 * consent is ticked, ends signed out at the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * StartedApp takes this rule, and JUnit applies rules before setUp runs.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var app: StartedApp
    /**
     * This is a getter because app is only assigned in setUp and is replaced for each test.
     */
    private val accounts get() = app.accounts

    @Before
    fun setUp() {
        app = StartedApp(compose)
        // the folder player's session service, which the logout stops; nothing plays here
        shadowOf(application).declareComponentUnbindable(ComponentName(application, FolderPlaybackService::class.java))
        accounts.register("mira@example.org")
        // The second member gives the name-change test a name that is already taken.
        accounts.register("otto@example.org")
        app.logIn("mira@example.org")
    }

    @After
    fun tearDown() = app.close()

    /**
     * Reads the account as the server stores it while signed in as that member, so after an e-mail
     * change it must be called with the new address.
     */
    private fun account(email: String) =
        JsonParser.parseString(accounts.call(email, "/api/v1/account")).asJsonObject.getAsJsonObject("account")

    /** Opens the settings on the main screen, taps the row with this key, and hands over the screen. */
    private fun tapRow(key: String, then: (ActivityScenario<MainActivity.EntryPoint>, NavHostFragment) -> Unit) =
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            lateinit var host: NavHostFragment
            main.onActivity { host = it.supportFragmentManager.primaryNavigationFragment as NavHostFragment }
            main.onActivity { host.navController.navigate(android.net.Uri.parse("deeplink://settings")) }
            // the account rows take their listeners once the account has loaded
            awaitMain { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.deleteAccountPreference?.summary != null }
            // findPreference returns null for a key the screen lacks, and the !! then fails the
            // test.
            main.onActivity { (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).findPreference<Preference>(key)!!.performClick() }
            // The body runs while the scenario is still open, and use closes the activity only
            // after the body returns.
            then(main, host)
        }

    /**
     * Waits until a dialog fragment has a view, then returns the first dialog fragment. Dialogs
     * are looked for among the nav host's child fragments, where these tests expect them.
     */
    private fun dialog(host: NavHostFragment): DialogFragment {
        awaitMain { host.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        return host.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
    }

    /**
     * The row under this key is expected to open the change-name dialog.
     */
    @Test
    fun `a taken name is refused on screen, a free one reaches the server`() =
        tapRow(application.getString(R.string.pref_key_delete_account)) { _, host ->
            val view = dialog(host).requireView()
            // This name collides with the other member registered in setUp, so it is refused.
            view.findViewById<TextView>(R.id.change_name_input).text = "Otto"
            view.findViewById<android.view.View>(R.id.change_name_confirm_button).performClick()
            awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // The refusal appears as an alert dialog titled with the app's g3 string.
            assertEquals(application.getString(R.string.g3), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
            // The stored name stays the one the backend gave the member at registration.
            assertEquals("mira", account("mira@example.org").get("display_name").asString)

            // The same dialog stays open after a refusal, so its field is reused for the second
            // attempt.
            view.findViewById<TextView>(R.id.change_name_input).text = "Mira K"
            view.findViewById<android.view.View>(R.id.change_name_confirm_button).performClick()
            awaitMain { account("mira@example.org").get("display_name").asString == "Mira K" }
        }

    /** Types [email] into the open change-e-mail dialog and submits it once it may be sent. */
    private fun submitEmail(host: NavHostFragment, email: String) {
        val view = dialog(host).requireView()
        view.findViewById<TextView>(R.id.input).text = email
        val submit = view.findViewById<android.view.View>(R.id.submit)
        awaitMain { submit.isEnabled }
        submit.performClick()
    }

    /**
     * The row under this key is expected to open the change-e-mail dialog.
     */
    @Test
    fun `a new e-mail reaches the server and shows in its row`() =
        tapRow(application.getString(R.string.pref_key_logout)) { _, host ->
            submitEmail(host, "mira.k@example.org")
            // The change is done once the new address can open a session with the password these
            // tests use for registered members. A successful session response holds secret_id.
            awaitMain { "secret_id" in accounts.call(null, "/api/v1/sessions", """{"email":"mira.k@example.org","password":"secret123"}""") }
            assertEquals("mira.k@example.org", account("mira.k@example.org").get("email").asString)
            // The row held in logoutPreference shows the account's e-mail as its summary.
            awaitMain { (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).logoutPreference!!.summary == "mira.k@example.org" }
        }

    @Test
    fun `a new e-mail sent just before the screen pauses still shows in its row`() =
        tapRow(application.getString(R.string.pref_key_logout)) { main, host ->
            submitEmail(host, "mira.k@example.org")
            // Dropping to STARTED pauses the activity and returning resumes it, right after the
            // request is sent. The summary must still update after that round trip.
            main.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            awaitMain { (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).logoutPreference!!.summary == "mira.k@example.org" }
        }

    @Test
    fun `the e-mail preferences, audio mode and licences rows open their screens`() {
        val screens = mapOf(
            "settings_email_preferences" to EmailsSettingsFragment::class.java,
            "settings_livestream_audio_mode" to LivestreamSettingsFragment::class.java,
            "settings_licences" to LicensesListEntryFragment::class.java,
        )
        // Each key gets its own tapRow, so every screen opens from a freshly launched settings
        // screen.
        for ((key, screen) in screens) tapRow(key) { _, host ->
            awaitMain { screen.isInstance(host.childFragmentManager.primaryNavigationFragment) }
        }
    }

    @Test
    fun `deleting the account waits for consent and ends signed out at the launcher`() =
        tapRow("settings_delete_account") { main, host ->
            awaitMain { host.childFragmentManager.primaryNavigationFragment is DeleteAccountEntryFragment }
            val page: Fragment = host.childFragmentManager.primaryNavigationFragment!!
            // The page loads before its consent box shows, so the delete button is read only after
            // that.
            awaitMain { page.requireView().findViewById<CheckBox>(uk.co.valroro.feature.account.R.id.cta_consent).isShown }
            val delete = page.requireView().findViewById<android.view.View>(uk.co.valroro.feature.account.R.id.delete_my_account)
            // Without consent, the delete button starts disabled.
            assertFalse(delete.isEnabled)
            page.requireView().findViewById<CheckBox>(uk.co.valroro.feature.account.R.id.cta_consent).isChecked = true
            delete.performClick()
            // Deleting asks once more in an AppCompat alert, which is confirmed with its positive
            // button.
            awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Ending signed out shows as StartupActivity being the next activity the main activity
            // started. The shadow is read inside onActivity so that it runs on the activity's
            // thread.
            awaitMain {
                var next: String? = null
                main.onActivity { next = shadowOf(it).peekNextStartedActivity()?.component?.className }
                next == StartupActivity::class.java.name
            }
            // No login data remains stored on the device.
            assertNull(SharedPrefLoginDataVault(EncryptedSharedPrefFactory(application)).load())
            // The server no longer accepts the member's credentials, so the account is gone and
            // not just logged out.
            assertTrue("invalid_credentials" in accounts.call(null, "/api/v1/sessions", """{"email":"mira@example.org","password":"secret123"}"""))
        }

    /**
     * The row under this key is expected to log out straight away, with no dialog in between.
     */
    @Test
    fun `logging out ends signed out at the launcher`() =
        tapRow(application.getString(R.string.pref_key_privacy_policy)) { main, _ ->
            awaitMain {
                var next: String? = null
                main.onActivity { next = shadowOf(it).peekNextStartedActivity()?.component?.className }
                next == StartupActivity::class.java.name
            }
            assertNull(SharedPrefLoginDataVault(EncryptedSharedPrefFactory(application)).load())
        }
}
