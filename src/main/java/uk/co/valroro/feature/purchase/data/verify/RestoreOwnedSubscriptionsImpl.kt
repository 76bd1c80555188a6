/*
 * Restores subscriptions by asking a new billing client for the subscription purchases it reports
 * as owned. Only purchases whose package matches this app are kept. Each one is verified with the
 * purchase API and then acknowledged. Purchases are processed through flatMapCompletable, so they
 * run concurrently with no set order. Each purchase swallows its own error, so one failure does
 * not stop the rest and the returned Completable still completes.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.lib.billingclient.BillingClientRx
import javax.inject.Inject

class RestoreOwnedSubscriptionsImpl @Inject constructor(
    private val application: Application,
    private val verifyPurchase: VerifyPurchase,
    private val billingClientFactory: BillingClientRx.Factory,
) : RestoreOwnedSubscriptions {

    override fun invoke(): Completable {
        // A client is created for each invoke and is owned by this chain, which closes it when it
        // ends.
        val billingClient = billingClientFactory.create()

        return billingClient.queryPurchases(
            QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        )
        .flatMapCompletable { purchases -> filterOwnPurchaseAction(billingClient, purchases) }
        // close the billing client however the restore ends
        .doOnTerminate { billingClient.close() }
        .doOnDispose { billingClient.close() }
        .doOnError { billingClient.close() }
    }

    private fun filterOwnPurchaseAction(
        billingClient: BillingClientRx,
        purchases: List<Purchase>,
    ): CompletableSource {
        // Purchases with a different packageName are dropped. If none remain, the restore
        // completes without any API calls.
        val thisAppPurchases = purchases.filter { purchase ->
            purchase.packageName == application.packageName
        }

        return verifyEachPurchase(thisAppPurchases, billingClient)
    }

    /**
     * With an empty list this completes at once. Otherwise every purchase's Completable is
     * subscribed, and the result completes only after all of them have finished.
     */
    private fun verifyEachPurchase(purchases: List<Purchase>, billingClient: BillingClientRx): Completable = Observable
    .fromArray(*purchases.toTypedArray())
    .flatMapCompletable { purchase -> acknowledgeAndVerifyPurchase(billingClient, purchase) }

    private fun acknowledgeAndVerifyPurchase(
        billingClient: BillingClientRx,
        purchase: Purchase,
    ): CompletableSource {
        // The doOnError calls here and below only log; the error still reaches onErrorComplete,
        // which turns it into completion for this purchase alone.
        val acknowledgePurchase = billingClient
        .acknowledgePurchase(purchase)
        .doOnError { error -> logAcknowledgeError(purchase, error) }

        // The product type is fixed to subscriptions, so the request body uses subscription_id.
        // Because andThen subscribes to the acknowledgement only after this completes, a failed
        // verification leaves the purchase unacknowledged here.
        val verifyPurchase = this.verifyPurchase
        .invoke(purchase, productType = BillingClient.ProductType.SUBS)
        .doOnError { error -> logVerifyError(purchase, error) }

        // verify with the API first, then acknowledge; failures are logged and skipped
        return verifyPurchase.andThen(acknowledgePurchase).onErrorComplete()
    }

    private fun logAcknowledgeError(purchase: Purchase, error: Throwable) = Timber.e(error, "Error acknowledging $purchase")

    private fun logVerifyError(purchase: Purchase, error: Throwable) = Timber.e(error, "Error verifying $purchase")
}
