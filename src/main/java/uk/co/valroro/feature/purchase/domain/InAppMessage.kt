package uk.co.valroro.feature.purchase.domain

import android.app.Activity
import io.reactivex.Single

/** What Google Play's in-app message reported. */
sealed class InAppMessage {
    /** The member fixed their subscription (e.g. the payment method); purchaseToken names it. */
    data class PurchaseUpdated(val purchaseToken: String) : InAppMessage()

    object NoActionNeeded : InAppMessage()
}

/** Shows Play's transactional in-app messages over [activity]. */
fun interface ObserveInAppMessage {
    operator fun invoke(activity: Activity): Single<InAppMessage>
}
