/*
 * An exception that records which product ID a purchase failure concerns, plus an optional message
 * and cause.
 */
package uk.co.valroro.feature.purchase.domain

class PurchaseItemException @JvmOverloads constructor(
        val productId: String,
        override val message: String? = null,
        override val cause: Throwable? = null
) : Exception(message, cause) {
    
    companion object {
        /**
         * Builds the failure used when no product matches the ID.
         */
        fun createNotFound(productId: String): PurchaseItemException =
                PurchaseItemException(productId, "Failed to locate product with SKU=$productId on the Play Market")
    }
}
