package uk.co.valroro.feature.paywall.domain

import java.time.Period

/**
 * The community's paywall: its text and the plans a member can buy, each with how it is owned.
 */
data class Paywall(
    val heading: String? = null,
    val description: String? = null,
    val parameters: String? = null,
    val plans: List<Plan> = emptyList(),
    val subscriptionOptions: List<SubscriptionPlan> = emptyList(),
) {
    /** The plan the member owns, if any. */
    val currentPlan: Plan? get() = plans.firstOrNull { it.current }

    /** The member owns one of the plans. */
    val subscribed: Boolean get() = plans.any { it.isActive }

    /** Access needs an owned plan; with no plan on offer there is none (the screen points to support). */
    val hasAccess: Boolean get() = subscribed

    /**
     * The app-state check (FunctionDispatcher 26) publishes `isRequired.not()` as "the paywall must
     * be shown", so this holds when an owned plan lets the member past it.
     */
    val isRequired: Boolean get() = hasAccess

    /** The plan bought through Google Play, which a change of plan starts from. */
    fun selected(): Plan? = plans.firstOrNull { it.purchaseState is PurchasedOnAndroid }

    /**
     * One buyable plan: a store offer (offer token, price, billing period) of a server plan.
     */
    data class Plan(
        val offerToken: String,
        val priceFormatted: String,
        val priceMicros: Long,
        val priceCurrencyCode: String,
        val id: String,
        val title: String,
        val manageSubscriptionUrl: String?,
        val name: String,
        val subscriptionId: String,
        val purchaseState: PurchaseState,
        val features: String?,
        val iconUrl: String?,
        val period: Period? = null,
    ) {
        /** The store product id. */
        val productId: String get() = subscriptionId

        val offerId: String get() = offerToken

        val priceAmountMicros: Long get() = priceMicros

        val price: Long get() = priceMicros

        val currencyCode: String get() = priceCurrencyCode

        val billingPeriod: Period? get() = period

        /** The server plan this offer belongs to; plans of one tier share it. */
        val tiers: String get() = id

        val nameValue: String get() = name

        /** Owned, wherever it was bought. */
        val isActive: Boolean get() = purchaseState !is NotPurchased

        val current: Boolean get() = isActive

        /** Can be bought from this app (it has a store offer). */
        val isAvailable: Boolean get() = offerToken.isNotEmpty()
    }
}
