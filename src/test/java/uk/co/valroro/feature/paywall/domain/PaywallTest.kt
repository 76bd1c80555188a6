/*
 * Checks Paywall.hasAccess: false with a NotPurchased plan and with no plans, true with a plan
 * purchased on iOS, so a purchase made outside Android still grants access.
 */
package uk.co.valroro.feature.paywall.domain

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaywallTest {

    private fun plan(state: PurchaseState) = Paywall.Plan(
        offerToken = "t", priceFormatted = "", priceMicros = 1L, priceCurrencyCode = "GBP",
        id = "gold", title = "Gold", manageSubscriptionUrl = null, name = "Gold",
        subscriptionId = "gold.monthly", purchaseState = state, features = null, iconUrl = null
    )

    @Test
    fun `only a plan owned somewhere gives access, also when nothing is on offer`() {
        assertFalse(Paywall(plans = listOf(plan(NotPurchased))).hasAccess)
        // An empty plan list denies access rather than allowing it.
        assertFalse(Paywall(plans = emptyList()).hasAccess)
        assertTrue(Paywall(plans = listOf(plan(PurchasedOnIOS))).hasAccess)
    }
}
