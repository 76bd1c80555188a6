package uk.co.valroro.feature.purchase.domain

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid

object PlanExt {
    /** The Play purchase token of a plan bought on Android; empty for any other plan. */
    @JvmStatic
    fun purchaseToken(plan: Paywall.Plan): String =
        (plan.purchaseState as? PurchasedOnAndroid)?.purchaseToken.orEmpty()

    /** The same offer of the same plan. */
    fun Paywall.Plan.isSamePlan(other: Paywall.Plan): Boolean =
        id == other.id && subscriptionId == other.subscriptionId && period == other.period
}
