package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * Opens the paywall screen (PaywallActivity) and reports how it ended.
 */
interface PaywallNavigation {

    /** Opens the paywall for [args]; [callback] gets the result once the screen closes. */
    operator fun invoke(args: Args = Args(), callback: (Result) -> Unit = {})

    /** For a caller that only wants to know the screen closed, whatever the result. */
    fun openPaywall(args: Args, callback: () -> Any?) = invoke(args) { callback() }

    /** Offers the plans of [paywall] to a member who has no access. */
    fun startBuy(paywall: Paywall) {
        if (!paywall.hasAccess) invoke(Args(sourceType = SourceType.STARTUP))
    }

    /**
     * What the paywall shows and where it was opened from (sent with the analytics events).
     * The plans shown are narrowed to those named here (subscription or product ids, plan ids,
     * plan names); nothing named shows all.
     */
    data class Args(
        val sourceType: SourceType? = null,
        val sourceId: SourceId? = null,
        val subscriptions: List<String> = emptyList(),
        val productIds: List<String> = emptyList(),
        val planId: String? = null,
        val productId: String? = null,
        val requiredPlans: List<SubscriptionPlan> = emptyList(),
        val plans: List<SubscriptionPlan> = emptyList(),
        val product: String? = null,
    ) {
        constructor(source: SourceType?, sourceId: SourceId?) : this(sourceType = source, sourceId = sourceId)

        /** Every id and plan name that narrows the plans shown. */
        val planFilter: List<String>
            get() = subscriptions + productIds + listOfNotNull(planId, productId, product) +
                (requiredPlans + plans).map { it.name }
    }

    enum class SourceType(val raw: String) {
        STARTUP("startup"),
        ACTIVITY_FEED("activity-feed"),
        POST_DETAIL_VIEW("post-detail-view"),
        EVENT("event"),
        FOLDER("folder"),
    }

    enum class SourceId(val raw: String) {
        GROUP("group"),
        POST("post"),
        EVENT("event"),
        FOLDER("folder"),
    }

    sealed class Result {
        /** A plan was bought; purchaseToken is the store's token. */
        data class Success(val purchaseToken: String) : Result()

        data class Error(val message: String) : Result()

        object Cancelled : Result()
    }

    fun interface Factory {
        fun create(activity: FragmentActivity): PaywallNavigation
    }

    /** Told of every paywall result, e.g. to refresh the member's subscriptions after a purchase. */
    fun interface OnPurchaseComplete {
        operator fun invoke(result: Result)
    }
}

/** Runs the callback for how the paywall ended: bought, failed (with its message) or cancelled. */
fun handlePaywallNavigationResult(
    onSuccess: Function0<*>,
    onError: Function1<*, *>,
    onCancelled: Function0<*>,
    result: PaywallNavigation.Result,
): Any? = when (result) {
    is PaywallNavigation.Result.Success -> onSuccess()
    is PaywallNavigation.Result.Error -> @Suppress("UNCHECKED_CAST") (onError as (String) -> Any?)(result.message)
    PaywallNavigation.Result.Cancelled -> onCancelled()
}
