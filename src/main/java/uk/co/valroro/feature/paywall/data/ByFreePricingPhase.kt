/*
 * Only a phase priced at exactly zero micros counts, and the number or position of such phases
 * makes no difference, so two offers that both have one, or both lack one, compare as 0.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails

/** Orders subscription offers by whether they contain a free pricing phase. */
class ByFreePricingPhase(private val reversed: Boolean = true): Comparator<SubscriptionOfferDetails> {

    private fun filterFreePhases(phases: PricingPhases): List<PricingPhase> =
        phases.pricingPhaseList.filter { it.priceAmountMicros == 0L }

    override fun compare(offerA: SubscriptionOfferDetails,
                         offerB: SubscriptionOfferDetails
    ) : Int {
        // Swapping the pair flips the sign: with the default true, an offer with a free phase
        // compares as 1 against one without, so an ascending sort puts it last.
        val (x, y) = if (reversed) offerA to offerB else offerB to offerA

        val left = filterFreePhases(x.pricingPhases)
        val right = filterFreePhases(y.pricingPhases)

        return when {
            left.isNotEmpty() && right.isEmpty() -> 1
            left.isEmpty() && right.isNotEmpty() -> -1
            else -> 0
        }
    }
}
