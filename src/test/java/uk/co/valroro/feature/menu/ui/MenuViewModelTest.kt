/*
 * Runs MenuViewModel on real network use cases against a local backend whose configuration lists
 * two menu entries and turns on the invite feature. It checks the loaded state, the account
 * header, the analytics event sent on opening the page and the deep link emitted on a tap. A
 * second test feeds a failing configuration and an account that never arrives. It checks that the
 * error lands in the state and that calling onError resets the state to its default.
 */
package uk.co.valroro.feature.menu.ui

import android.app.Application
import android.os.Looper
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemImpression
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** More menu job: the community's configured entries and the member's header come from the server; a tap opens the entry's deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuViewModelTest {

    /**
     * The backend's configuration JSON. The second menu entry has no icon_url.
     */
    private val backend = Backend.start(
        """{"features":{"invite":true},"menu":[
            {"display_name":"Courses","icon_url":"https://example.com/c.png","deeplink":"/courses"},
            {"display_name":"Events","deeplink":"/events"}]}"""
    )

    @After
    fun tearDown() = backend.close()

    @Test
    fun listsTheConfiguredEntriesAndOpensTheTappedOne() {
        val signedIn = SignedIn(backend)
        signedIn.register("member@example.com")
        val retrofit = signedIn.retrofit("member@example.com")
        // Records every event the view model sends, in order.
        val sent = mutableListOf<Event>()
        val viewModel = MenuViewModel(
            GetConfiguration { NetworkGetConfiguration(WalkthroughStepMapper(ImageMapper())) { retrofit }() },
            NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())),
            object : AnalyticsClient { override fun send(event: Event) { sent += event } },
        )
        // Polls for up to ten seconds, idling the main looper, until both the state and the
        // account have arrived, since each comes from its own network call.
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.state.value == null || viewModel.accountData.value == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        val state = viewModel.state.value!!
        assertEquals(listOf("Courses", "Events"), state.items.map { it.displayName })
        // The display name is the part of the registered email before the @.
        assertEquals("member", viewModel.accountData.value!!.displayName)

        // With invite turned on, the assertion expects this to send exactly one impression event.
        viewModel.sendOpenedMenuPage()
        assertEquals(listOf<Event>(InviteLinkMoreMenuItemImpression), sent)

        viewModel.onMenuItemClicked(state.items[1])
        // Tapping the second entry emits its deeplink, which consume returns.
        assertEquals("/events", viewModel.openDeeplink.value!!.consume())
    }

    @Test
    fun aFailedConfigurationIsShownOnceThenTheMenuIsReset() {
        val failure = IllegalStateException("offline")
        val viewModel = MenuViewModel(
            GetConfiguration { Observable.error(failure) },
            object : ObserveAccount { override fun invoke(): Observable<Account> = Observable.never() },
            object : AnalyticsClient { override fun send(event: Event) = Unit },
        )
        // Polls up to 1000 times, sleeping 5 ms and idling the main looper each time, until the
        // failure has reached the state.
        repeat(1000) { if (viewModel.state.value == null) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(failure, viewModel.state.value!!.error)
        // onError must be set alongside the error. Calling it returns the state to a default
        // State().
        viewModel.state.value!!.onError!!.invoke()
        assertEquals(MenuViewModel.State(), viewModel.state.value)
    }
}
