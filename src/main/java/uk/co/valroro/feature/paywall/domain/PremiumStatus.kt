package uk.co.valroro.feature.paywall.domain

/** What a member must buy to open a piece of content. */
sealed class PremiumStatus {
    object Free : PremiumStatus()

    data class InAppPurchase(val productId: String) : PremiumStatus() {
        /** The store product to buy. */
        fun product(): String = productId
    }

    /** Any of [plans] opens the content. */
    data class Subscription(val plans: List<SubscriptionPlan>) : PremiumStatus() {
        /**
         * The first required plan, by its name (paywall plans carry the same name), which the
         * paywall is narrowed to.
         */
        val planId: String? get() = plans.firstOrNull()?.name

        val productId: String? get() = planId

        fun product(): String? = planId
    }
}
