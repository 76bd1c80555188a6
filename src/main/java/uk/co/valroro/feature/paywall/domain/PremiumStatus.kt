package uk.co.valroro.feature.paywall.domain

/** What a member must buy to open a piece of content. */
sealed class PremiumStatus {
    object Free : PremiumStatus()

    data class InAppPurchase(val productId: String) : PremiumStatus()

    data class Subscription(val plans: List<SubscriptionPlan>) : PremiumStatus()
}
