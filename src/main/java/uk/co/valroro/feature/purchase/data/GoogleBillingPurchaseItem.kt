/*
 * Starts a subscription purchase through Google Play Billing as an Rx stream guarded by a payment
 * lock. startPurchase first obtains the lock, then queries product details and the user's existing
 * subscription purchases on one billing client. An already owned purchase for the product is
 * processed directly; otherwise the billing flow is launched, as a new purchase or a plan change,
 * and its result is processed and logged. An acknowledged item removes the lock, a user
 * cancellation removes it before the error is re-emitted, and the client is closed on dispose,
 * completion or error.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.findProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingError

@Reusable
class GoogleBillingPurchaseItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val billingFlowParamsFactory: BillingFlowParamsFactory,
    private val processPurchase: ProcessPurchase,
    private val logPurchase: LogPurchase,
    private val createPaymentLock: CreatePaymentLock,
    private val removePaymentLock: RemovePaymentLock
) : PurchaseItem {

    /**
     * Product queries are subscribed only after the lock Completable completes, so a failed lock
     * check stops the flow before any billing call is made.
     */
    override fun startPurchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>> {
        val productId = plan.productId
        val productToFetch = productId.buildSubscriptionProduct()
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(productToFetch))
            .build()

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // This single client instance serves the product query, the purchase query, the billing
        // flow and acknowledgement, so it must stay open until the whole stream ends.
        val rx = billingClientFactory.create()

        val closeClient = {
            rx.close()
        }

        // Verification input is built once and shared by every processing path below, always with
        // the subscription product type.
        val params = VerifyPurchaseJob.Input(productId, BillingClient.ProductType.SUBS)

        return createPaymentLock()
            .doOnSuccess { state -> Timber.d("received payment lock $state") }
            .flatMapCompletable { state ->
                when (state) {
                    is CreatePaymentLock.State.Existing -> {
                        // An Existing lock with isExpired true proceeds exactly like a New one;
                        // with false the stream fails with that lock's stored error.
                        when (state.isExpired) {
                            true -> Completable.complete()
                            else -> Completable.error(state.lock.error)
                        }
                    }
                    is CreatePaymentLock.State.New -> Completable.complete()
                }
            }
            .andThen(
                rx.queryProductDetails(queryProductDetailsParams)
                    .findProduct(productId)
                    .flatMapObservable { product ->
                        handleSubscriptionProductDetails(rx, queryPurchasesParams, paywall, this, plan, activity, params, product)
                    }
                    // Close the billing client however the flow ends
                    .doOnDispose { rx.close() }
                    .doOnComplete { rx.close() }
                    .doOnError { _ -> closeClient() }
                    .flatMap { handlePurchasedItemStatus(it) }
                    .onErrorResumeNext(cancelLockOnUserCancel())
            )
    }

    /**
     * GOOGLE_PURCHASED and API_VERIFIED items pass through and leave the lock in place. A
     * GOOGLE_ACKNOWLEDGED item is emitted only after removePaymentLock completes, so a failed
     * removal replaces the item with an error.
     */
    private fun handlePurchasedItemStatus(item: PurchasedItem<Paywall.Plan>): Observable<PurchasedItem<Paywall.Plan>> {
        return when (item.status) {
            PurchasedItem.Status.GOOGLE_PURCHASED,
            PurchasedItem.Status.API_VERIFIED -> {
                Observable.just(item)
            }

            PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> {
                removePaymentLock()
                    .doOnComplete { triggerLockAcknowledgement() }
                    .andThen(Observable.just(item))
            }
        }
    }

    /**
     * Only a BillingError with USER_CANCELED removes the lock, and even then the original error is
     * re-emitted, so the subscriber still sees the cancellation; any other error leaves the lock
     * held.
     */
    private fun cancelLockOnUserCancel(): Function<Throwable, Observable<PurchasedItem<Paywall.Plan>>> =
        Function<Throwable, Observable<PurchasedItem<Paywall.Plan>>> { throwable ->
            if (throwable is BillingError && throwable.code == BillingError.Code.USER_CANCELED) {
                Timber.d("User manually cancelled purchase. Lets cancel the lock.")
                removePaymentLock()
                    .doOnComplete { triggerLockCancellation() }
                    .andThen(Observable.error(throwable))
            } else
                Observable.error(throwable)
        }

    /**
     * Wraps a product id string as a subscription-type entry for the product details query.
     */
    private fun String.buildSubscriptionProduct() = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(this)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()

    companion object {
        // Runs after the product was found, so the purchase list can be matched against its
        // product id.
        @JvmStatic
        fun handleSubscriptionProductDetails(
            rx: BillingClientRx,
            queryPurchasesParams: QueryPurchasesParams,
            paywall: Paywall,
            item: GoogleBillingPurchaseItem,
            plan: Paywall.Plan,
            activity: Activity,
            params: VerifyPurchaseJob.Input,
            product: ProductDetails,
        ): Observable<PurchasedItem<Paywall.Plan>> =
            rx.queryPurchases(queryPurchasesParams)
                .flatMapObservable { purchaseList ->
                    handleSubscriptionPurchaseList(paywall, item, product, plan, rx, activity, params, purchaseList)
                }

        @JvmStatic
        fun handleSubscriptionPurchaseList(
            paywall: Paywall,
            item: GoogleBillingPurchaseItem,
            product: ProductDetails,
            plan: Paywall.Plan,
            rx: BillingClientRx,
            activity: Activity,
            params: VerifyPurchaseJob.Input,
            purchases: List<*>,
        ): Observable<PurchasedItem<Paywall.Plan>> {
            // The list arrives untyped and its elements are treated as Purchase without a check.
            @Suppress("UNCHECKED_CAST")
            val purchaseList = purchases as List<Purchase>
            // A purchase already owned for this product is processed without launching the billing flow
            return purchaseList
                .firstOrNull { it.products.contains(product.productId) }
                ?.let { purchase ->
                    item.processPurchase.process(plan, params, product, purchase, rx.acknowledgePurchase(purchase))
                } ?: run {

                // A null current plan selects plain purchase params; otherwise plan-change params
                // are built from the old plan to the new one.
                val oldPlan = paywall.currentPlan

                val paramsWrapper = when (oldPlan) {
                    null -> item.billingFlowParamsFactory.buildPurchaseParams(product, plan)
                    else -> item.billingFlowParamsFactory.buildPlanChangeParams(oldPlan, plan, product)
                }
                val billingFlowParams = paramsWrapper.billingFlowParams

                // Each purchase returned by the billing flow goes through processVerifiedPurchase,
                // which is the only path here that logs a purchase event; the already-owned branch
                // above does not log.
                rx.purchaseProduct(activity, paramsWrapper.flowConfig, billingFlowParams)
                    .flatMapObservable { purchase -> processVerifiedPurchase(item, product, rx, plan, params, purchase) }
            }
        }

        // processPurchase receives the acknowledgement Completable for this purchase, and the
        // event is logged only if that processing stream completes rather than errors.
        @JvmStatic
        fun processVerifiedPurchase(
            item: GoogleBillingPurchaseItem,
            product: ProductDetails,
            rx: BillingClientRx,
            plan: Paywall.Plan,
            params: VerifyPurchaseJob.Input,
            purchase: Purchase,
        ): Observable<PurchasedItem<Paywall.Plan>> =
            item.processPurchase.process(plan, params, product, purchase, rx.acknowledgePurchase(purchase))
                .doOnComplete { logPurchaseEvent(item, plan, product, purchase) }

        // Only writes a debug message once the lock has been removed for an acknowledged purchase.
        @JvmStatic
        fun triggerLockAcknowledgement() {
            Timber.d("Lock removed, because we acknowledge purchase")
        }

        @JvmStatic
        fun triggerLockCancellation() {
            Timber.d("Lock removed, because the user cancelled purchase")
        }

        /** Hands a value to a mapper given as a Kotlin function. */
        @JvmStatic
        fun applyMapper(value: Any?, mapper: Function1<Any?, Any?>): Any? = mapper(value)

        /** Logs a subscription purchase once its processing completed. */
        @JvmStatic
        fun logPurchaseEvent(item: GoogleBillingPurchaseItem, plan: Paywall.Plan, product: ProductDetails, purchase: Purchase) {
            item.logPurchase.logSubscriptionPurchase(plan, product, purchase)
        }
    }
}
