package uk.co.valroro.feature.livestream.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The plans a member still lacks to watch the community's livestream: empty when the livestream
 * has no plan restrictions or one of its plans is active on the paywall. Errors are passed on, so
 * a failed check never opens the stream.
 */
class GetLiveStreamRequiredSubscription @Inject constructor(
    private val configuration: GetConfiguration,
    private val paywall: GetPaywall,
    private val requiredSubscription: GetRequiredSubscription,
) {
    operator fun invoke(): Single<List<SubscriptionPlan>> =
        configuration().firstOrError().flatMap { config ->
            paywall().map { requiredSubscription.filterRequiredPlans(it, config.livestream) }
        }
}
