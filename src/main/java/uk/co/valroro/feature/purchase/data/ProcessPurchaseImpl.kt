/*
 * Turns one purchase that Google has accepted into an ordered stream of status updates for the
 * bought item. processPurchase first emits the Google-purchased state. It emits the API-verified
 * state once verifyPurchase completes, then the acknowledged state once acknowledgePurchase
 * completes. concatWith keeps this order and ends the stream at the first error. Subscribing
 * cancels the background verify job for the same input, and only a full completion enqueues that
 * job again.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import javax.inject.Inject

class ProcessPurchaseImpl @Inject constructor(
    private val verifyPurchase: VerifyPurchase,
    private val verifyPurchaseJob: VerifyPurchaseJob,
) : ProcessPurchase {

    override fun <Item : Any> processPurchase(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable,
    ): Observable<PurchasedItem<Item>> {
        // This is the base item for all three emissions, and each emission is a copy that sets its
        // own status.
        val googlePurchasedItem = PurchasedItem(
            item,
            purchase.purchaseToken,
            PurchasedItem.Status.API_VERIFIED,
        )

        return Observable.just(
            // purchase was accepted by Google
            googlePurchasedItem.copy(status = PurchasedItem.Status.GOOGLE_PURCHASED)
        )
        .concatWith(
            verifyPurchase(purchase, product.productType)
            .toSingle { markApiVerified(googlePurchasedItem) }
            .toObservable()
        )
        .concatWith(
            acknowledgePurchase
            .toSingle { markGoogleAcknowledged(googlePurchasedItem) }
            .toObservable()
        )
        .doOnSubscribe { onVerifySubscribe(this, purchaseJobInput, it) }
        .doOnComplete { verifyOnComplete(this, purchaseJobInput) }
    }

    companion object {
        /**
         * The helpers take the instance explicitly, so they can reach its private
         * verifyPurchaseJob from the companion.
         */
        @JvmStatic
        fun onVerifySubscribe(processPurchase: ProcessPurchaseImpl, purchaseJobInput: VerifyPurchaseJob.Input, disposable: Disposable) {
            processPurchase.verifyPurchaseJob.cancel(purchaseJobInput)
        }

        @JvmStatic
        fun verifyOnComplete(processPurchase: ProcessPurchaseImpl, purchaseJobInput: VerifyPurchaseJob.Input) {
            processPurchase.verifyPurchaseJob.enqueue(purchaseJobInput)
        }

        @JvmStatic
        fun <Item> markApiVerified(item: PurchasedItem<Item>) = item.copy(status = PurchasedItem.Status.API_VERIFIED)

        @JvmStatic
        fun <Item> markGoogleAcknowledged(item: PurchasedItem<Item>) = item.copy(status = PurchasedItem.Status.GOOGLE_ACKNOWLEDGED)
    }
}
