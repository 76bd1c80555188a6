/*
 * Checks how GoogleBillingPurchaseItem.startPurchase reacts to the payment-lock step. Each test
 * builds the item over proxy fakes whose Rx methods never emit and a CreatePaymentLock that
 * returns a fixed State. It then starts a purchase of the single plan on a Robolectric activity
 * and observes it with a TestObserver. An existing lock not marked local must end the purchase
 * with PaymentLockedException carrying that lock, and a local one must raise no error.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.billingclient.BillingClientRx

/** A payment lock held by another device stops a purchase; this device's own earlier lock does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleBillingPurchaseItemLockTest {

    /**
     * Builds a dynamic proxy for interface T: Single, Maybe, Completable and Observable methods
     * return sources that never emit, and any other method returns null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Single::class.java -> Single.never<Any>()
                Maybe::class.java -> Maybe.never<Any>()
                Completable::class.java -> Completable.never()
                Observable::class.java -> Observable.never<Any>()
                else -> null
            }
        } as T

    /**
     * The same lock object goes into the State and is compared against the lock the error carries.
     */
    private val lock = PaymentLock("v", "2026-01-01T00:00:00Z", "iOS", "iPhone")
    private val plan = Paywall.Plan(
        offerToken = "t", priceFormatted = "", priceMicros = 1L, priceCurrencyCode = "GBP",
        id = "gold", title = "Gold", manageSubscriptionUrl = null, name = "Gold",
        subscriptionId = "gold.monthly", purchaseState = NotPurchased, features = null, iconUrl = null
    )

    /**
     * Starts a purchase whose lock step yields state; removing a lock completes at once, and
     * test() subscribes and records whatever arrives.
     */
    private fun purchase(state: CreatePaymentLock.State) = GoogleBillingPurchaseItem(
        billingClientFactory = BillingClientRx.Factory { fake<BillingClientRx>() },
        billingFlowParamsFactory = BillingFlowParamsFactory(),
        processPurchase = fake(),
        logPurchase = LogPurchase(fake<AppEvents>()),
        createPaymentLock = object : CreatePaymentLock {
            override fun invoke(): Single<CreatePaymentLock.State> = Single.just(state)
        },
        removePaymentLock = { Completable.complete() },
    ).startPurchase(Robolectric.buildActivity(Activity::class.java).get(), plan, Paywall(plans = listOf(plan))).test()

    @Test
    fun `another device's lock fails the purchase with the lock error`() {
        purchase(CreatePaymentLock.State.Existing(lock, isLocal = false))
            .assertError { it is PaymentLock.PaymentLockedException && it.lock == lock }
    }

    @Test
    fun `this device's own lock lets the purchase go on`() {
        purchase(CreatePaymentLock.State.Existing(lock, isLocal = true)).assertNoErrors()
    }
}
