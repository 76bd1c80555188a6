/*
 * Turns the startup network DTO into the Startup domain model. Nullable flags and counters fall
 * back to false, zero or empty, subscription entries missing required fields are dropped, and the
 * last walkthrough step is converted through WalkthroughStepMapper.
 */
package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Startup

class StartupMapper @Inject constructor(
    private val walkthroughStepMapper: WalkthroughStepMapper
) {

    /**
     * Keeps an entry only if planName, planId and productName are all present; an entry whose
     * productName is null is dropped entirely rather than partly filled.
     */
    private fun mapOwnedSubscriptions(subs: List<StartupDto.OwnedSubscription>) =
        subs.mapNotNull {
            val planName = it.planName
            val planId = it.planId
            val productName = it.productName
            if (planName != null && planId != null && productName != null) {
                Startup.OwnedSubscription(
                    productName = productName,
                    planId = planId,
                    planName = planName
                )
            } else {
                null
            }

        }

    /**
     * Drops web subscriptions whose URL is null or blank, for example a URL of "  "; productId and
     * planId are copied as they are, even when null.
     */
    private fun mapOwnedWebSubscriptions(subs: List<StartupDto.OwnedWebSubscription>) =
        subs.mapNotNull {
            val url = it.webSubscription?.url
            if (url.isNullOrBlank()) {
                null
            } else {
                Startup.OwnedWebSubscription(
                    url = url,
                    productId = it.productId,
                    planId = it.planId
                )
            }

        }

    /**
     * currentStep is null both when no last step was sent and when the step mapper rejects it for
     * lacking an id.
     */
    fun map(startup: StartupDto): Startup {
        return with(startup) {
            Startup(
                isVerified = user?.isVerified ?: false,
                isOnboarded = isOnboarded ?: false,
                currentStep = lastWalkthroughStep?.step?.let { walkthroughStepMapper.map(it) },
                bundleCounts = bundleCounts ?: emptyMap(),
                locale = locale,
                versionCode = versionCode ?: 0,
                sequence = sequence ?: 0,
                ownedSubscriptions = mapOwnedSubscriptions(ownedSubscriptions.orEmpty().filterNotNull()),
                ownedWebSubscriptions = mapOwnedWebSubscriptions(ownedWebSubscriptions.orEmpty().filterNotNull()),
                updatesChannelName = updatesChannel,
            )
        }
    }
}
