/*
 * Declares a billing client whose operations return RxJava streams instead of callbacks, plus a
 * factory for creating instances. It extends Closeable, so callers must close each client. The
 * ensureClosed helpers in this package do that when a stream ends or is disposed.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Closeable

/**
 * Reactive alternative to the Java [BillingClient].
 */
interface BillingClientRx : Closeable {

    fun interface Factory {
        fun create(): BillingClientRx
    }

    /**
     * Unlike the Single and Completable calls, this returns an Observable, so it can emit several
     * purchase lists over time.
     */
    fun observePurchases(): Observable<List<Purchase>>

    fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): Completable

    fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>>

    fun acknowledgePurchase(purchase: Purchase): Completable

    /**
     * Resolves to a single Purchase for the given product id, whereas launchBillingFlow2 only
     * signals completion.
     */
    fun purchaseProduct(
        activity: Activity,
        productId: String,
        params: BillingFlowParams
    ): Single<Purchase>

    fun isProductPurchased(productId: String): Single<Boolean>

    fun consume(params: ConsumeParams): Single<String>

    fun showInAppMessage(activity: Activity, params: InAppMessageParams): Single<InAppMessageResult>

    fun queryPurchases(queryPurchasesParams: QueryPurchasesParams): Single<List<Purchase>>
}
