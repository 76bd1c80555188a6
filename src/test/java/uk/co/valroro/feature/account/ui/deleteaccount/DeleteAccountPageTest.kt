/*
 * Runs the delete-account page in Robolectric with its collaborators built by hand. A
 * DeleteAccountViewModel whose network part uses Retrofit against a Backend serves the page. An
 * AccountRepository on the same Retrofit registers and logs in the member first. The client
 * carries an AuthInterceptor over the same MemoryVault that login fills. The test ticks the
 * consent box, taps delete and confirms in the dialog. It then checks that the LogOutAction ran
 * once for the activity and that the credentials no longer work.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.network.AuthInterceptor
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.stubs.backend.Backend

/** The page as its Hilt entry point is, with its members set by hand. */
class TestDeleteAccountFragment : DeleteAccountFragment()

/**
 * Delete account job: on the page the member consents, deletes and confirms; the account is gone
 * on the server and the member is logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountPageTest {

    private lateinit var backend: Backend
    private val vault = MemoryVault()
    private lateinit var repository: AccountRepository
    private lateinit var viewModel: DeleteAccountViewModel

    @Before
    fun setUp() {
        // Work scheduled on the io scheduler runs at once on the calling thread, so the page's
        // requests finish within the looper idle that follows the clicks.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start("{}")
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The refresh provider throws if it is ever reached, so the test depends on the token
        // stored by login being accepted as is.
        val refreshToken = RefreshToken(Provider { error("no refresh in this test") }, vault, SessionObserver())
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(application, vault, refreshToken)).build()
        val gsonBuilder = NetworkModule.provideBaseGsonBuilder()
        val retrofit = NetworkModule.provideRetrofit(backend.url() + "/", client, NetworkModule.provideGson(gsonBuilder))
        repository = AccountRepository(
            { retrofit },
            NoAccount,
            vault,
            AccountConverter(),
            AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        )
        // GetPaywall never emits, so no paywall data reaches the view model during the test.
        viewModel = DeleteAccountViewModel(
            DeleteAccountPageFactory(application),
            GetPaywall { Single.never() },
            DeleteAccountNetwork(gsonBuilder, Provider { retrofit }),
        )
    }

    @After
    fun tearDown() {
        backend.close()
        RxJavaPlugins.reset()
    }

    @Test
    fun `confirming deletes the account on the server and logs out`() {
        repository.register("dee@example.com", "secret-pass").blockingGet()
        repository.login("dee@example.com", "secret-pass").blockingGet()
        val loggedOut = mutableListOf<FragmentActivity>()
        // Going back throws, so the test fails if the page navigates away instead of logging out.
        val back = object : BackNavigation {
            override fun goBack(fragment: Fragment) = error("the page stays")
        }
        // Records each activity passed to logOut. The final assertion expects exactly one entry,
        // the host activity.
        val logOut = object : LogOutAction {
            override fun logOut(activity: FragmentActivity) { loggedOut += activity }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set on the host before the fragment is added, so the page inflates its
        // views with that theme.
        activity.setTheme(uk.co.valroro.R.style.AppTheme)
        // Members that injection would set are assigned by hand. The dialogs share the same view
        // model provider and back navigation as the page.
        val page = TestDeleteAccountFragment().apply {
            viewModelProvider = Provider { viewModel }
            backNavigation = back
            deletePageDialogs = DeletePageDialogs(Provider { viewModel }, back, logOut)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Runs pending main-looper work so the page's view exists before it is queried.
        shadowOf(Looper.getMainLooper()).idle()

        val view = page.requireView()
        // Deleting needs the consent box ticked first. The click then opens the confirmation
        // dialog.
        view.findViewById<CheckBox>(uk.co.valroro.feature.account.R.id.cta_consent).isChecked = true
        view.findViewById<android.view.View>(uk.co.valroro.feature.account.R.id.delete_my_account).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling again lets the delete result reach the LogOutAction.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(activity), loggedOut)
        // The same credentials that worked before now fail with an HttpException.
        repository.login("dee@example.com", "secret-pass").test().assertError(retrofit2.HttpException::class.java)
    }
}
