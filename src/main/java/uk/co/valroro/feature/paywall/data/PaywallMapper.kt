/*
 * Builds the Paywall domain model from a server PaywallDto, Play Billing ProductDetails and
 * Purchases, and the Startup configuration. toPaywall is the entry point. mapToPlans turns each
 * plan DTO into priced store plans when any product details exist, and into unpriced web plans
 * otherwise. markOwnedPlans and then dedupePlans adjust purchase states and manage links, in that
 * order. PlanMapper builds each Paywall.Plan, expanding a product's offers into at most one plan
 * per supported billing period, while subscription options come separately from
 * SubscriptionPlanDtoMapper.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.Reusable
import java.time.Period
import java.util.PriorityQueue
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.paywall.domain.period
import uk.co.valroro.lib.resources.R

@Reusable
internal class PaywallMapper @Inject constructor(
    private val application: Application,
    private val base64Encoder: Base64Encoder,
    private val planMapper: PlanMapper,
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper
) {

    private companion object {
        /**
         * Only monthly and yearly pricing phases become plans; mapPlans logs and drops phases with
         * any other period.
         */
        val periods: Set<Period> = setOf(Period.ofMonths(1), Period.ofYears(1))
    }

    // Plans owned outside of Google Play with no available plan of the same subscription are marked as bought on iOS
    private fun List<Paywall.Plan>.markOwnedPlans(
        alreadyOwned: List<String>
    ): List<Paywall.Plan> {
        // Only available plans are grouped, so a subscription whose plans are all unavailable has
        // no entry here and the lookup below yields an empty list.
        val groupedPlans =
            filter { it.isAvailable }
                .groupBy { it.subscriptionId }

        return map { plan ->
            if (plan.purchaseState is NotPurchased) {
                val owned = alreadyOwned.contains(plan.subscriptionId)
                val hasNoAvailablePlan = groupedPlans[plan.subscriptionId].orEmpty().isEmpty()

                // Example: a NotPurchased plan with subscriptionId "gold" becomes PurchasedOnIOS
                // when Startup lists "gold" as owned and no available plan has "gold". If any
                // "gold" plan is available, it stays NotPurchased. Plans already in another
                // purchase state are never changed.
                when {
                    owned && hasNoAvailablePlan ->
                        plan.copy(purchaseState = PurchasedOnIOS)
                    else -> plan
                }
            } else plan
        }
    }

    /**
     * No plans are removed despite the name; grouping by subscriptionId does reorder them, group
     * by group, in order of first appearance.
     */
    private fun List<Paywall.Plan>.dedupePlans(): List<Paywall.Plan> =
        this
            .groupBy { it.subscriptionId }
            .mapValues { entry ->
                when {
                    // A group keeps its manage links only if one of its plans was bought through
                    // Google Play; otherwise every plan in the group loses manageSubscriptionUrl.
                    entry.value.any { plan -> plan.purchaseState is PurchasedOnAndroid } -> entry.value
                    else -> entry.value.map { it.copy(manageSubscriptionUrl = null) }
                }
            }
            .values
            .flatten()

    /**
     * Keeps only subscription items whose package is this app's and whose product id has fetched
     * details. Null lists, null items and unknown ids are dropped.
     */
    private fun SubscriptionPlanDto.resolveProductDetails(
        productDetails: Map<String, ProductDetails>
    ): List<ProductDetails> =
        (subscriptions ?: emptyList())
            .filterNotNull()
            .mapNotNull { details ->
                val productId = details.productDetailId.orEmpty()
                val isOwnPackage = details.packageName == application.packageName

                productDetails[productId]?.takeIf { isOwnPackage }
            }

    private fun SubscriptionPlanDto.mapPurchasedPlans(
        productDetails: Map<String, ProductDetails>,
        startup: Startup,
        purchases: Map<String, Purchase>
    ): List<Paywall.Plan> =
        this.resolveProductDetails(productDetails)
            .map { details ->
                val webSubscription = startup.findSubscriptionById(id.orEmpty())
                // A Google Play purchase takes precedence over a web subscription found in
                // Startup; the second argument is true when the Play purchase does not auto-renew.
                val googlePurchase = purchases[details.productId]

                val purchaseState = when {
                    googlePurchase != null -> PurchasedOnAndroid(
                        googlePurchase.purchaseToken,
                        !googlePurchase.isAutoRenewing
                    )

                    webSubscription != null -> PurchasedOnWeb(webSubscription.activeSubscription())

                    else -> NotPurchased
                }

                // One product can yield several plans, one per supported period, hence the
                // flatten.
                planMapper.mapPlans(this, details, purchaseState)
            }
            .flatten()

    /**
     * Used when no product details were fetched, so these plans carry no price data.
     */
    private fun SubscriptionPlanDto.mapWebPlans(startup: Startup): List<Paywall.Plan> {
        val webSubscriptionItems = subscriptions ?: emptyList()

        val plans =
            webSubscriptionItems
                .mapNotNull { item ->
                    val webSubscription = startup.findSubscriptionById(id.orEmpty())
                    val purchaseState: PurchaseState =
                        if (webSubscription != null) PurchasedOnWeb(webSubscription.activeSubscription()) else NotPurchased

                    item?.productDetailId?.let { productId ->
                        planMapper.mapPlan(this, productId, purchaseState)
                    }
                }

        // If no item produced a plan, this falls back to a single NotPurchased plan whose
        // subscriptionId is the DTO id. A null or blank id gives an empty list.
        return when {
            plans.isEmpty() ->
                id
                    ?.let { planId -> planMapper.mapPlan(this, planId, NotPurchased) }
                    ?.let { plan -> listOf(plan) }
                    .orEmpty()
            else -> plans
        }
    }

    /**
     * Ownership marking must see the purchase states from mapToPlans before dedupePlans decides
     * which groups keep their manage links.
     */
    fun toPaywall(
        dto: PaywallDto,
        productList: List<ProductDetails>,
        startup: Startup,
        purchases: List<Purchase>
    ): Paywall =
        Paywall(
            heading = dto.paywallHeading,
            description = dto.paywallDescription?.let(base64Encoder::decode),
            parameters = dto.paywallAndroidDetails,
            plans = dto.mapToPlans(productList, purchases, startup)
                .markOwnedPlans(
                    alreadyOwned = startup.subscriptions.map { it.productDetailId }
                )
                .dedupePlans(),
            subscriptionOptions = dto.plans
                .orEmpty()
                .filterNotNull()
                .mapNotNull(subscriptionPlanDtoMapper::map)
        )

    private fun PaywallDto.mapToPlans(
        productDetails: List<ProductDetails>,
        purchases: List<Purchase>,
        startup: Startup,
    ): List<Paywall.Plan> {
        val details =
            productDetails
                .associateBy { product -> product.productId }

        // Maps each product id to the purchase containing it; if two purchases list the same
        // product, the later one wins.
        val purchaseDetails =
            purchases
                .flatMap { purchase -> purchase.products.map { it to purchase } }
                .associate { it }

        // The store path is taken for every plan once any product details exist. A plan that
        // resolves to no store product then yields an empty list and does not fall back to web
        // plans, because the elvis only triggers on null.
        return plans
            .orEmpty()
            .filterNotNull()
            .map { plan ->
                plan
                    .takeIf { details.isNotEmpty() }
                    ?.mapPurchasedPlans(details, startup, purchaseDetails)
                    ?: plan.mapWebPlans(startup)
            }
            .flatten()
    }

    @Reusable
    internal class PlanMapper @Inject constructor(
        private val application: Application,
        private val base64Encoder: Base64Encoder
    ) {

        fun mapPlan(
            dto: SubscriptionPlanDto,
            subscriptionId: String,
            purchaseState: PurchaseState
        ): Paywall.Plan? {
            // A null or blank DTO id produces no plan at all.
            val title = dto.id.takeUnless { it.isNullOrBlank() } ?: return null
            val name = dto.resolveName()
            val subtitle = dto.resolveTitle()
            val description: String? = dto.features?.let(base64Encoder::decode)
            val iconUrl = dto.iconUrl?.url
            // Price fields stay empty and zero and no manage link is set, since no store details
            // are involved.
            val androidPlan =
                Paywall.Plan(
                    offerToken = "",
                    priceFormatted = "",
                    priceMicros = 0L,
                    priceCurrencyCode = "",
                    id = title,
                    title = subtitle,
                    manageSubscriptionUrl = null,
                    name = name,
                    subscriptionId = subscriptionId,
                    purchaseState = purchaseState,
                    features = description,
                    iconUrl = iconUrl
                )

            return androidPlan
        }

        fun mapPlans(
            dto: SubscriptionPlanDto,
            productDetails: ProductDetails,
            purchaseState: PurchaseState
        ): List<Paywall.Plan> {
            val productId = productDetails.productId
            val title = dto.id.takeUnless { it.isNullOrBlank() } ?: return emptyList()
            val name = dto.resolveName()
            val subtitle = dto.resolveTitle()
            val description: String? = dto.features?.let(base64Encoder::decode)
            // A Play purchase gets a link naming this product and the app package; any other state
            // gets the general subscriptions page.
            val manageUrl =
                when (purchaseState) {
                    is PurchasedOnAndroid ->
                        "https://play.google.com/store/account/subscriptions?sku=$productId&package=${application.packageName}"

                    else -> "https://play.google.com/store/account/subscriptions"
                }
            val iconUrl = dto.iconUrl?.url

            val androidPlan =
                Paywall.Plan(
                    offerToken = "",
                    priceFormatted = "",
                    priceMicros = 0L,
                    priceCurrencyCode = "",
                    id = title,
                    title = subtitle,
                    manageSubscriptionUrl = manageUrl,
                    name = name,
                    subscriptionId = productId,
                    purchaseState = purchaseState,
                    features = description,
                    iconUrl = iconUrl
                )

            // One plan per supported billing period, the first matching offer wins
            val subscriptionPlans = LinkedHashMap<Period?, Paywall.Plan>()

            // Offers are grouped by base plan, and each group is polled in the order set by
            // ByFreePricingPhase. putIfAbsent keys by period alone, so the first phase reaching a
            // period, across all groups, claims it.
            productDetails
                .subscriptionOfferDetails
                .orEmpty()
                .groupBy { it.basePlanId }
                .forEach { offers ->
                    val queue = PriorityQueue<ProductDetails.SubscriptionOfferDetails>(ByFreePricingPhase(false))
                    queue.addAll(offers.value)

                    while (queue.isNotEmpty()) {
                        val details = queue.poll() ?: continue

                        details.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                            val plan = androidPlan.withPricingPhase(
                                phase = pricingPhase,
                                details = details
                            )

                            if (plan != null) {
                                val period = plan.period
                                val price = plan.priceMicros

                                val isValidPeriod =
                                    periods.contains(period)
                                // Example: a one-week phase at 0 micros is logged and skipped. A
                                // one-month phase at 4,990,000 micros is stored under the
                                // one-month key unless that key is already taken.
                                val isValidPrice = price > 0L

                                if (isValidPeriod && isValidPrice) {
                                    subscriptionPlans.putIfAbsent(period, plan)
                                } else {
                                    Timber.d("Unsupported pricingPhase: $pricingPhase for $details")
                                }
                            }
                        }
                    }
                }

            return subscriptionPlans
                .values
                .toList()
        }

        /**
         * Null or blank names fall back to a string resource, so the plan always has a name;
         * resolveTitle below does the same for titles.
         */
        private fun SubscriptionPlanDto.resolveName(): String =
            this
                .name
                ?.takeUnless { it.isBlank() } ?: application.getString(R.string.r8)

        private fun SubscriptionPlanDto.resolveTitle(): String =
            this
                .title
                ?.takeUnless { it.isBlank() } ?: application.getString(R.string.K8)

        /**
         * Returns null when period() gives no Period for the phase's billing period, and the
         * caller then skips the phase. Otherwise the copy takes its offer token from the offer and
         * its period and price from the phase.
         */
        private fun Paywall.Plan.withPricingPhase(
            phase: ProductDetails.PricingPhase,
            details: ProductDetails.SubscriptionOfferDetails
        ): Paywall.Plan? =
            phase
                .billingPeriod
                .period()
                ?.let { period ->
                    copy(
                        offerToken = details.offerToken,
                        period = period,
                        priceFormatted = phase.formattedPrice,
                        priceMicros = phase.priceAmountMicros,
                        priceCurrencyCode = phase.priceCurrencyCode
                    )
                }
    }
}
