package uk.co.valroro.feature.purchase.domain

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid

object PlanExt {
    /** The Play purchase token of a plan bought on Android; empty for any other plan. */
    @JvmStatic
    fun purchaseToken(plan: Paywall.Plan): String =
        (plan.purchaseState as? PurchasedOnAndroid)?.purchaseToken.orEmpty()
}
