package uk.co.valroro.feature.paywall.ui

import java.time.Period
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * What the paywall screen shows: the plans on offer (narrowed to the requested subscriptions),
 * grouped by billing period for the tier selector, and the plan the member owns.
 */
data class PaywallUIEntity(
    val paywall: Paywall,
    val plans: List<Paywall.Plan>,
    val plansByPeriod: Map<Period, List<Paywall.Plan>>,
    val currentPlan: Paywall.Plan?,
) {
    /** The tier (period) selector is shown only when there is more than one period to pick. */
    val showTiers: Boolean get() = plansByPeriod.size > 1

    class Mapper @Inject constructor() {
        /**
         * subscriptions empty shows every plan; otherwise only plans it names (by subscription id,
         * plan id or plan name, see PaywallNavigation.Args.planFilter).
         */
        operator fun invoke(paywall: Paywall, subscriptions: Set<String>): PaywallUIEntity {
            val plans = paywall.plans.filter {
                subscriptions.isEmpty() || it.subscriptionId in subscriptions || it.id in subscriptions || it.name in subscriptions
            }
            val plansByPeriod = plans
                .mapNotNull { plan -> plan.period?.let { it to plan } }
                .groupBy({ it.first }, { it.second })
            return PaywallUIEntity(
                paywall = paywall,
                plans = plans,
                plansByPeriod = plansByPeriod,
                currentPlan = paywall.currentPlan,
            )
        }
    }
}
