/*
 * Checks PaywallViewModel.requestPurchase with multiTierMode on. When the paywall already has an
 * owned plan, a request for another plan starts no purchase and emits the owned plan on planEvents
 * instead. With no owned plan, the requested plan goes to the purchase flow. The PurchaseItem
 * records each plan it is asked to start and never emits. The other collaborators return fixed
 * values. The main looper is idled after each request, so the paywall load and the decision run
 * before the assertions.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.rx.network.RxNetwork

/** A member who already owns a plan is shown that plan instead of buying another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallViewModelPurchaseTest {

    private fun plan(id: String, state: PurchaseState) = Paywall.Plan(
        offerToken = "t-$id", priceFormatted = "", priceMicros = 1L, priceCurrencyCode = "GBP",
        id = id, title = id, manageSubscriptionUrl = null, name = id,
        subscriptionId = "$id.monthly", purchaseState = state, features = null, iconUrl = null
    )

    /**
     * JUnit makes a new instance per test, so each test starts with an empty record.
     */
    private val purchases = mutableListOf<Paywall.Plan>()

    private fun viewModel(paywall: Paywall) = PaywallViewModel(
        savedStateHandle = SavedStateHandle(),
        getPaywall = GetPaywall { Single.just(paywall) },
        purchaseItem = object : PurchaseItem {
            override fun startPurchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>> {
                purchases += plan
                // Observable.never means no purchase result ever arrives, so the tests see only
                // whether a purchase was started.
                return Observable.never()
            }
        },
        paywallUIEntityMapper = PaywallUIEntity.Mapper(),
        isPremiumApp = object : IsPremiumApp {
            // The app counts as premium in both tests.
            override fun invoke(): Single<Boolean> = Single.just(true)
        },
        rxNetwork = object : RxNetwork {
            // Connectivity is reported as available, both as a stream and as a one-shot
            // completion.
            override fun observeNetworkConnectivity(): Observable<Boolean> = Observable.just(true)
            override fun observeNetworkConnectivityOnce(): Completable = Completable.complete()
        },
        multiTierMode = true,
        analyticsClient = object : AnalyticsClient {
            override fun send(event: uk.co.valroro.feature.analytics.Event) = Unit
        },
        sentryPaywallLogger = SentryPaywallLogger(),
    )

    @Test
    fun `a member with a plan is shown that plan and nothing is bought`() {
        val owned = plan("gold", PurchasedOnIOS)
        val other = plan("silver", NotPurchased)
        val viewModel = viewModel(Paywall(plans = listOf(owned, other)))
        // The activity is only built, not set up; it is passed through to startPurchase, which
        // does not use it here.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        viewModel.requestPurchase(activity, other)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(purchases.isEmpty())
        // The owned "gold" plan is emitted, not the requested "silver" one.
        assertEquals(owned, viewModel.planEvents.value?.peek())
    }

    @Test
    fun `a member without a plan starts the purchase`() {
        val other = plan("silver", NotPurchased)
        val viewModel = viewModel(Paywall(plans = listOf(other)))

        viewModel.requestPurchase(Robolectric.buildActivity(Activity::class.java).get(), other)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one purchase is started, for the requested plan.
        assertEquals(listOf(other), purchases)
    }
}
