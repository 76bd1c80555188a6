/*
 * Works out which subscription plans a scope still asks the user for. The scope's access
 * restrictions are mapped to plans, skipping a null list, null entries and restrictions without a
 * plan. These are matched by nameValue against the paywall's active plans.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class GetRequiredSubscription @Inject constructor(private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper) {

    private fun SubscriptionScope.toSubscriptionPlans(): List<SubscriptionPlan> =
        accessRestrictions()
            .orEmpty()
            .filterNotNull()
            .mapNotNull { restriction ->
                restriction.subscriptionPlan?.let(subscriptionPlanDtoMapper::map)
            }

    fun filterRequiredPlans(
        paywall: Paywall,
        subscriptionScope: SubscriptionScope
    ) : List<SubscriptionPlan> {
        val requiredSubscriptions = subscriptionScope.toSubscriptionPlans()
        val availableSubscriptions = paywall.plans
            .filter(Paywall.Plan::isActive)
            .associateBy(Paywall.Plan::nameValue)
        // If any one required plan matches, access is granted. For example, with required plans A
        // and B and only B active, the result is empty; with none active, it is A and B. A scope
        // with no restrictions always gives an empty list.
        val accessGranted = requiredSubscriptions.firstOrNull { availableSubscriptions[it.nameValue] != null }

        return when (accessGranted) {
            null -> requiredSubscriptions
            else -> emptyList()
        }
    }
}
