/*
 * Checks GetRequiredSubscription.filterRequiredPlans, which compares a content's plan restrictions
 * with the paywall's plans. When a required plan is owned, the result is empty, so nothing needs
 * buying. When none is owned, every required plan is returned in restriction order. Content is a
 * minimal SubscriptionScope holding only restrictions, and plan builds plans that differ only in
 * name and purchase state.
 */
package uk.co.valroro.feature.paywall.data

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb

class GetRequiredSubscriptionTest {

    private val getRequiredSubscription = GetRequiredSubscription(SubscriptionPlanDtoMapper())

    private class Content(override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>?) :
        SubscriptionScope

    /**
     * Each restriction carries only a plan name, and the assertions match the paywall's plans to
     * restrictions by that name.
     */
    private fun restrictedTo(vararg names: String) =
        Content(names.map { SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(name = it)) })

    private fun plan(name: String, state: PurchaseState) = Paywall.Plan(
        offerToken = "", priceFormatted = "", priceMicros = 0L, priceCurrencyCode = "",
        id = name, title = name, manageSubscriptionUrl = null, name = name,
        subscriptionId = name, purchaseState = state, features = null, iconUrl = null
    )

    @Test
    fun `an owned plan among the required ones opens the content`() {
        val paywall = Paywall(plans = listOf(plan("gold", PurchasedOnWeb("https://example.invalid/manage"))))

        // "gold" is both required and purchased on the web, so the result is empty even though
        // "silver" is not owned.
        assertEquals(emptyList<Any>(), getRequiredSubscription.filterRequiredPlans(paywall, restrictedTo("silver", "gold")))
    }

    @Test
    fun `a plan that is offered but not owned leaves every required plan to buy`() {
        val paywall = Paywall(plans = listOf(plan("gold", NotPurchased)))

        val required = getRequiredSubscription.filterRequiredPlans(paywall, restrictedTo("silver", "gold"))

        // "gold" is offered but NotPurchased, so it stays in the result beside "silver", in
        // restriction order.
        assertEquals(listOf("silver", "gold"), required.map { it.name })
    }
}
