/*
 * An exception for a purchase the server refused, holding the refusal kind, the purchase and its
 * cause. Its message includes the kind, for example "Purchase verification failed: GOOGLE_ERROR".
 */
package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase

/** The server refused a purchase; kind tells why. */
class VerifyPurchaseError(
    val kind: Kind,
    val purchase: Purchase,
    cause: Throwable,
) : Exception("Purchase verification failed: $kind", cause) {

    enum class Kind { EXCLUSIVE_PURCHASE, PURCHASE_REQUIRED, INVALID_SUBSCRIPTION, GOOGLE_ERROR }

    /**
     * Each factory builds the error with one fixed kind, so callers pick the reason by which
     * factory they call.
     */
    companion object {
        fun exclusivePurchase(purchase: Purchase, cause: Throwable) = VerifyPurchaseError(Kind.EXCLUSIVE_PURCHASE, purchase, cause)

        fun purchaseRequired(purchase: Purchase, cause: Throwable) = VerifyPurchaseError(Kind.PURCHASE_REQUIRED, purchase, cause)

        fun invalidSubscription(purchase: Purchase, cause: Throwable) = VerifyPurchaseError(Kind.INVALID_SUBSCRIPTION, purchase, cause)

        fun googleError(purchase: Purchase, cause: Throwable) = VerifyPurchaseError(Kind.GOOGLE_ERROR, purchase, cause)
    }
}
