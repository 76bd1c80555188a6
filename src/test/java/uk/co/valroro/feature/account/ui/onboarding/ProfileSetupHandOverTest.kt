/*
 * Puts SetupAccountScreen in a Compose rule with a SetupAccountScreenViewModel wired by hand. Its
 * repository, account observation, account update and avatar upload all use a Retrofit that calls
 * the Backend as one signed-in member. The screen's done callback calls
 * NavigationHandler.handleDeepLink(null) on a Robolectric FragmentActivity. The test reads that
 * activity's shadow for the started activity. It then reads the account back from the backend with
 * the member's session to check what was saved.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Hand-over job: after sign-up, Done on the profile set-up form (its view model on the app's Retrofit
 * against the REST stand-in) saves the profile (the new name; onboarding completed) and hands over to MainActivity through NavigationHandler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSetupHandOverTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Started when the test instance is built and closed in tearDown, after the host activity is
     * destroyed.
     */
    private val backend = Backend.start("{}")
    /**
     * Only built here. setup() creates and resumes the activity inside the test.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        host.destroy()
        backend.close()
    }

    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    @Test
    fun doneOnTheSetUpFormStartsTheMainScreen() {
        // SignedIn registers members on the backend and gives each a Retrofit and a call helper
        // that act as that member.
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val retrofit = accounts.retrofit("ann@example.com")
        val application = ApplicationProvider.getApplicationContext<Application>()
        val mapper = AccountMapper(ImageMapper())
        // AccountApi is created on each call from the member's Retrofit and is shared by account
        // observation and account update.
        val api = { retrofit.create(AccountApi::class.java) }
        val configuration = GetConfiguration { Observable.just(Configuration()) }
        // Unlike the repository in the other account tests, this one observes the account over the
        // network.
        val repository = AccountRepository({ retrofit }, NetworkObserveAccount(api, mapper), MemoryVault(), AccountConverter(), mapper, configuration)
        val viewModel = SetupAccountScreenViewModel(
            application, androidx.lifecycle.SavedStateHandle(), configuration, repository, ErrorMapper(application),
            unused(AppEvents::class.java), unused(FileUpload::class.java),
            OnAvatarUpload(NoPubNub, ImageMapper(), Gson(), { retrofit }), NetworkUpdateAccount(api, mapper),
        )
        val activity = host.setup().get()
        // NavigationHandler gets the host activity, a deep-link reader on the backend's url, the
        // repository and an analytics client whose calls return null.
        val navigation = NavigationHandler(
            activity, PushNotificationDeepLink(DeepLinkArgumentsFactory(backend.url())), repository, unused(AnalyticsClient::class.java),
        )
        compose.setContent {
            // The completion lambda passes no deep link, so the handler must start the main screen
            // on its own.
            SetupAccountScreen(viewModel = viewModel) { navigation.handleDeepLink(null) }
        }

        // The form shows the registered name (the part of the email before the @); the member renames.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("uk.co.valroro:id/update_username_edit_text")).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement clears the prefilled name before entering the new one.
        node("update_username_edit_text").performTextReplacement("Ann Smith")
        node("update_profile_p_done_button").performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can take it
        // below.
        compose.waitUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity.EntryPoint::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Reading back with Ann's session shows what Done saved on the server, not only what the
        // screen showed.
        val account = JsonParser.parseString(accounts.call("ann@example.com", "/api/v1/account")).asJsonObject.getAsJsonObject("account")
        assertEquals("Ann Smith", account.get("display_name").asString)
        assertTrue(account.get("onboarding_completed").asBoolean)
    }

    /** App events, uploads and analytics are not reached here: their calls return nothing. */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
}
