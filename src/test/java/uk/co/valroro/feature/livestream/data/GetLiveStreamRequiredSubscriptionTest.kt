/*
 * Checks that a livestream restricted to one subscription plan reports that plan as required when
 * the paywall is a default Paywall(). The configuration, paywall and required-subscription mapper
 * are passed to the use case as lambdas and real objects. The use case is invoked once, and its
 * result is observed with test().
 */
package uk.co.valroro.feature.livestream.data

import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Test
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDto
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class GetLiveStreamRequiredSubscriptionTest {

    @Test
    fun `a restricted livestream stays behind the paywall while no plan is owned`() {
        val restricted = Configuration(
            livestream = Configuration.Livestream(
                enabled = true,
                subscriptionPlanRestrictions = listOf(
                    SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(name = "gold")),
                ),
            ),
        )
        // The trailing () invokes the use case and returns the reactive result that the assertion
        // observes.
        val required = GetLiveStreamRequiredSubscription(
            configuration = GetConfiguration { Observable.just(restricted) },
            paywall = GetPaywall { Single.just(Paywall()) },
            requiredSubscription = GetRequiredSubscription(SubscriptionPlanDtoMapper()),
        )()

        // The restriction's DTO named gold is expected to come back as a domain SubscriptionPlan
        // with the same name, and as the only plan.
        required.test().assertValue(listOf(SubscriptionPlan(name = "gold")))
    }
}
