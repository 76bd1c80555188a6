package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

object PlanExt {
    /** The same offer (plan, store product and billing period). */
    fun Paywall.Plan.isSamePlan(other: Paywall.Plan): Boolean =
        id == other.id && subscriptionId == other.subscriptionId && period == other.period
}
