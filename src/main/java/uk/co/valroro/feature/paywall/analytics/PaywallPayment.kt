/*
 * Analytics event for a paywall payment; its name comes from the caller, and its attributes are
 * rebuilt from the constructor values on every read.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallPayment(
    name: String,
    private val sourceId: String,
    private val sourceType: String,
    private val planName: String,
    private val productId: String,
    private val currency: String,
    private val priceAmount: Long
) : Event() {

    private companion object {

        // A price in micro-units divided by this gives the price in cents
        @Deprecated("To be removed and integrate least common measurement unit")
        private const val MICROS_PER_UNIT = 1_000_0
    }

    override val name = name

    /**
     * Integer division truncates: a priceAmount of 4_990_000 gives "499", and 4_999_999 also gives
     * "499"; type is always "android".
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "source_id" to sourceId,
            "source_type" to sourceType,
            "plan_name" to planName,
            "product_id" to productId,
            "currency" to currency,
            "price_in_cents" to (priceAmount / MICROS_PER_UNIT).toString(),
            "type" to "android"
        )
}
