/*
 * Processes one store purchase of a generic item into an Observable of PurchasedItem. process and
 * invoke are defaults that forward unchanged to processPurchase, so an implementation writes only
 * that one method.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

/** Takes a store purchase through server verification and acknowledgement. */
interface ProcessPurchase {
    /**
     * Item is bounded by Any, so the purchased item can never be a nullable type.
     */
    fun <Item : Any> processPurchase(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable,
    ): Observable<PurchasedItem<Item>>

    fun <Item : Any> process(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable,
    ): Observable<PurchasedItem<Item>> = processPurchase(item, purchaseJobInput, product, purchase, acknowledgePurchase)

    /**
     * The operator lets callers apply an instance like a function with the same five arguments.
     */
    operator fun <Item : Any> invoke(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable,
    ): Observable<PurchasedItem<Item>> = processPurchase(item, purchaseJobInput, product, purchase, acknowledgePurchase)
}
