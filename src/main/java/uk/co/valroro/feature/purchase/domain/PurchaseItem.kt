package uk.co.valroro.feature.purchase.domain

import android.app.Activity
import io.reactivex.Observable
import uk.co.valroro.feature.paywall.domain.Paywall

/** Buys a paywall plan; emits each step of the purchase. */
interface PurchaseItem {
    fun startPurchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>>

    operator fun invoke(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>> =
        startPurchase(activity, plan, paywall)
}

/** Buys a one-time in-app product; emits each step of the purchase. */
interface PurchaseInAppItem {
    fun observePurchase(activity: Activity, inAppProduct: InAppProduct): Observable<PurchasedItem<InAppProduct>>
}
