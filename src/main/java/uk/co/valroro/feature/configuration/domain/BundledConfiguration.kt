package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/** Settings shipped with the app (res/raw/configuration.json). */
data class BundledConfiguration(
    val forcePremium: Boolean = false,
    val freeApp: Boolean = false,
    val onboardingVideoUrl: String? = null,
    val sentryEnabled: Boolean = false,
    val sentryTraceSampleRate: Double = 0.0,
    val enterpriseDistribution: Boolean = false,
) {
    val isEnterprise: Boolean get() = enterpriseDistribution

    /** A free app has no subscription to show. */
    fun isSubscriptionHidden(): Boolean = freeApp
}

interface GetBundledConfiguration {
    operator fun invoke(): Single<BundledConfiguration>
}
