/*
 * Buys one Google Play in-app product as an RxJava stream, and reuses an owned purchase when there
 * is one. observePurchase looks up the product's details on a fresh billing client. The companion
 * helpers then query owned in-app purchases and either launch the billing flow or send the owned
 * purchase straight to processing. Each path hands ProcessPurchase a Completable that consumes the
 * purchase for consumable products or acknowledges it otherwise. The client is closed when the
 * stream ends or is disposed, and only purchases made through the billing flow are logged.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.findProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

@Reusable
class GoogleBillingPurchaseInAppItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val processPurchase: ProcessPurchase,
    private val logPurchase: LogPurchase,
) : PurchaseInAppItem {

    override fun observePurchase(
        activity: Activity,
        inAppProduct: InAppProduct
    ): Observable<PurchasedItem<InAppProduct>> {
        val purchaseInAppProductId = inAppProduct.id
        val productType = BillingClient.ProductType.INAPP
        val product = QueryProductDetailsParams.Product
            .newBuilder()
            .setProductId(purchaseInAppProductId)
            .setProductType(productType)
            .build()
        val queryProductDetailsParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(listOf(product))
            .build()
        val input = VerifyPurchaseJob.Input(
            productId = purchaseInAppProductId,
            type = productType,
            isConsumable = inAppProduct.isConsumable
        )
        // Each call creates its own client, labelled create so the lambdas can pass it on. Closing
        // it in doOnDispose, doOnComplete and doOnError releases it however the stream ends.
        return billingClientFactory.create().run create@{
            queryProductDetails(queryProductDetailsParams)
                .findProduct(purchaseInAppProductId)
                .flatMapObservable { productDetails ->
                    handleInAppProductDetails(this@create, activity, purchaseInAppProductId, this@GoogleBillingPurchaseInAppItem, inAppProduct, input, productDetails)
                }
                .doOnDispose { this@create.close() }
                .doOnComplete { this@create.close() }
                .doOnError { this@create.close() }
        }
    }

    /**
     * Returns the Completable that settles a purchase with Play. It is handed to processPurchase
     * rather than subscribed here, so processPurchase decides whether and when it runs.
     */
    private fun consumePurchase(
        billingClientRx: BillingClientRx,
        inAppProduct: InAppProduct,
        purchase: Purchase
    ): Completable {
        // An item is referred to as "consumable" if it can be purchased multiple times;
        // for example, in a game, an extra life is consumable if you allow the user to purchase
        // more lives as they continue to play through your game.
        return if (inAppProduct.isConsumable) {
            // requireNotNull throws IllegalArgumentException on a null token. When reached through
            // observePurchase, this runs inside a flatMapObservable lambda, so Rx delivers it as
            // an error, which also closes the client.
            val purchaseToken = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
            val consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            // The consume result is not needed, so ignoreElement keeps only completion or error.
            billingClientRx.consume(consumeParams).ignoreElement()
        } else {
            billingClientRx.acknowledgePurchase(purchase)
        }
    }

    companion object {
        @JvmStatic
        fun handleInAppProductDetails(
            rx: BillingClientRx,
            activity: Activity,
            purchaseInAppProductId: String,
            item: GoogleBillingPurchaseInAppItem,
            inAppProduct: InAppProduct,
            input: VerifyPurchaseJob.Input,
            productDetails: ProductDetails,
        ): Observable<PurchasedItem<InAppProduct>> {
            // Queries owned in-app purchases of every product, so the match below has to filter by
            // product id.
            val queryPurchasesParams = QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            return rx.queryPurchases(queryPurchasesParams)
                .flatMapObservable { purchaseList ->
                    handleInAppPurchaseList(productDetails, rx, activity, purchaseInAppProductId, item, inAppProduct, input, purchaseList)
                }
        }

        @JvmStatic
        fun handleInAppPurchaseList(
            productDetails: ProductDetails,
            rx: BillingClientRx,
            activity: Activity,
            purchaseInAppProductId: String,
            item: GoogleBillingPurchaseInAppItem,
            inAppProduct: InAppProduct,
            input: VerifyPurchaseJob.Input,
            purchases: List<*>,
        ): Observable<PurchasedItem<InAppProduct>> {
            @Suppress("UNCHECKED_CAST")
            val purchaseList = purchases as List<Purchase>
            // If several owned purchases contain the product, the first in list order wins. The
            // match uses the id taken from productDetails, not the requested id.
            val existingPurchase = purchaseList.firstOrNull {
                it.products.contains(productDetails.productId)
            }
            return if (existingPurchase == null) {
                // Nothing owned yet: start the billing flow for this product
                val productDetailsParams = BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                // Unlike the subscription params in BillingFlowParamsFactory, no offer token is
                // set here.
                val billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                // The flow is launched from the given activity. The purchase it yields takes the
                // same processing path as an owned one, plus logging.
                rx.purchaseProduct(activity, purchaseInAppProductId, billingFlowParams)
                    .flatMapObservable { purchase -> processInAppPurchase(item, productDetails, rx, inAppProduct, input, purchase) }
            } else {
                // An owned purchase skips the billing flow entirely. This path never calls
                // logPurchaseDetails.
                item.processPurchase(
                    inAppProduct,
                    input,
                    productDetails,
                    existingPurchase,
                    item.consumePurchase(rx, inAppProduct, existingPurchase)
                )
            }
        }

        /**
         * doOnComplete logs only after processPurchase completes, so a failed or disposed stream
         * logs nothing.
         */
        @JvmStatic
        fun processInAppPurchase(
            item: GoogleBillingPurchaseInAppItem,
            productDetails: ProductDetails,
            rx: BillingClientRx,
            inAppProduct: InAppProduct,
            input: VerifyPurchaseJob.Input,
            purchase: Purchase,
        ): Observable<PurchasedItem<InAppProduct>> =
            item.processPurchase(
                inAppProduct,
                input,
                productDetails,
                purchase,
                item.consumePurchase(rx, inAppProduct, purchase)
            ).doOnComplete { logPurchaseDetails(item, productDetails, purchase) }

        /**
         * Companion code can read the private logPurchase field of the passed instance.
         */
        @JvmStatic
        fun logPurchaseDetails(item: GoogleBillingPurchaseInAppItem, productDetails: ProductDetails, purchase: Purchase) {
            item.logPurchase.logInAppPurchase(productDetails, purchase)
        }
    }
}
