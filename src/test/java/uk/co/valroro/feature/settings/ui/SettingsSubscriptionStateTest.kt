/*
 * Checks the subscription state that SettingsViewModelHandler derives from a paywall's plans. It
 * covers which purchased plan wins, the title string, and the management page linked in the
 * summary. The view model is built with sources that never emit, so only the paywall passed to the
 * handler by hand decides the state.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Application
import android.text.Spanned
import android.text.style.URLSpan
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSubscriptionStateTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    private val model = SettingsViewModel(
        getConfiguration = GetConfiguration { Observable.never() },
        getBundledConfiguration = object : GetBundledConfiguration {
            override fun invoke(): Single<BundledConfiguration> = Single.never()
        },
        application = application,
        getPaywall = GetPaywall { Single.never() },
        manageSubscriptionUrl = SettingsViewModel.ManageSubscriptionUrl(application),
        observeAccount = NoAccount,
        isCompanionApp = IsCompanionApp { false },
    )

    /**
     * Only the id, the purchase state and the plan-level management URL vary. Every other field is
     * the same for all plans.
     */
    private fun plan(id: String, state: PurchaseState, manageUrl: String? = null) = Paywall.Plan(
        offerToken = "offer-$id", priceFormatted = "1", priceMicros = 1, priceCurrencyCode = "EUR",
        id = id, title = id, manageSubscriptionUrl = manageUrl, name = id, subscriptionId = id,
        purchaseState = state, features = null, iconUrl = null,
    )

    /**
     * The handler's result is cast to SubscriptionState, so any other result fails the test with a
     * ClassCastException.
     */
    private fun stateFor(vararg plans: Paywall.Plan) =
        SettingsViewModelHandler(model, 4).invoke(Paywall(plans = plans.toList())) as SettingsViewModel.SubscriptionState

    @Test
    fun `a plan bought on Android is preferred and links to its management page`() {
        // The web plan is listed first, so the Android plan being chosen does not come from list
        // order.
        val state = stateFor(
            plan("web", PurchasedOnWeb("https://web.example/manage")),
            plan("android", PurchasedOnAndroid("token", false), manageUrl = "https://play.example/manage"),
        )

        assertEquals(true, state.isSubscribed)
        assertEquals(application.getString(uk.co.valroro.lib.resources.R.string.settings_subscription_active), state.title)
        // The summary is styled text with exactly one link. That link carries the Android plan's
        // own manage URL, not the web purchase's.
        val summary = state.summary as Spanned
        assertEquals(
            "https://play.example/manage",
            summary.getSpans(0, summary.length, URLSpan::class.java).single().url
        )
    }

    @Test
    fun `without a purchased plan the state says none and has no summary`() {
        // NotPurchased is the only state here, so no plan counts as bought.
        val state = stateFor(plan("free", NotPurchased))

        assertEquals(false, state.isSubscribed)
        assertEquals(application.getString(uk.co.valroro.lib.resources.R.string.settings_subscription_none), state.title)
        assertNull(state.summary)
    }
}
