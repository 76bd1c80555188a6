package uk.co.valroro.feature.paywall.ui

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PlanExt.isSamePlan

/** One plan card of a tier; isCurrent marks the plan the member owns. */
data class PlanCardItem(
    val plan: Paywall.Plan,
    val isCurrent: Boolean,
) {
    class Mapper @Inject constructor() {
        fun map(plan: Paywall.Plan, currentPlan: Paywall.Plan?): PlanCardItem =
            PlanCardItem(plan = plan, isCurrent = currentPlan != null && currentPlan.isSamePlan(plan))
    }
}
