package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * What the server tells an installation when it starts (GET startup): the member's onboarding
 * progress, counts, owned subscriptions and the PubNub channel of the member's own updates.
 */
data class Startup(
    val isVerified: Boolean = false,
    val isOnboarded: Boolean = false,
    val currentStep: WalkthroughStep? = null,
    val bundleCounts: Map<String, Int> = emptyMap(),
    val locale: String? = null,
    val versionCode: Int = 0,
    val sequence: Int = 0,
    val ownedSubscriptions: List<OwnedSubscription> = emptyList(),
    val ownedWebSubscriptions: List<OwnedWebSubscription> = emptyList(),
    val updatesChannelName: String? = null,
) {
    /** No start of this installation was recorded before (sequence 0). */
    val isFreshInstallation: Boolean get() = sequence == 0

    /** A member who finished onboarding is not shown the walkthrough again. */
    val isOnBoardingSkipped: Boolean get() = isOnboarded

    /** The walkthrough step the member reached last and has yet to get past. */
    val firstNotSeenWalkthroughStep: WalkthroughStep? get() = currentStep

    val subscriptions: List<OwnedSubscription> get() = ownedSubscriptions

    /** The web subscription bought for the plan with this id, if any. */
    fun findSubscriptionById(id: String): OwnedWebSubscription? =
        ownedWebSubscriptions.firstOrNull { it.planId == id }

    data class OwnedSubscription(
        val productName: String,
        val planId: String,
        val planName: String,
    ) {
        /** The store product the plan is sold as. */
        val productDetailId: String get() = planId
    }

    data class OwnedWebSubscription(
        val url: String,
        val productId: String?,
        val planId: String?,
    ) {
        /** Where the member manages the subscription bought on the web. */
        fun activeSubscription(): String = url
    }
}

fun interface ObserveStartup {
    operator fun invoke(): Observable<Startup>
}
