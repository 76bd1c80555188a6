/*
 * Builds Google Play BillingFlowParams for a first subscription purchase or for a switch between
 * plans, and pairs each with a product id. Both paths set the product details and the plan's offer
 * token. A plan change also attaches update params that carry the current plan's purchase token
 * and a replacement mode chosen from billing period and price. That mode then decides which plan's
 * product id goes into the wrapper.
 */
package uk.co.valroro.feature.purchase.data

import androidx.annotation.RestrictTo
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PlanExt

class BillingFlowParamsFactory @Inject constructor() {

    /**
     * These two setters let callers swap the outer params builder and the update params builder.
     * ProductDetailsParams is always built directly with newBuilder.
     */
    @set:RestrictTo
    var paramsBuilderFactory: () -> BillingFlowParams.Builder = { BillingFlowParams.newBuilder() }

    @set:RestrictTo
    var subscriptionUpdateBuilderFactory: () -> BillingFlowParams.SubscriptionUpdateParams.Builder =
        { BillingFlowParams.SubscriptionUpdateParams.newBuilder() }

    fun buildPurchaseParams(product: ProductDetails, plan: Paywall.Plan): BillingFlowParamsWrapper {
        val productDetailsParams: BillingFlowParams.ProductDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(plan.offerToken)
                .build()
        val params = paramsBuilderFactory()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        return BillingFlowParamsWrapper(params, product.productId)
    }

    fun buildPlanChangeParams(
        currentPlan: Paywall.Plan,
        newPlan: Paywall.Plan,
        product: ProductDetails
    ): BillingFlowParamsWrapper {
        // Same period and a lower price gives DEFERRED. Same period and the same price gives
        // WITHOUT_PRORATION. Anything else gives CHARGE_PRORATED_PRICE. For example, monthly 10 to
        // monthly 8 is deferred, while monthly 10 to monthly 12, or to yearly 8, is charged
        // prorated.
        var prorationMode = if (newPlan.billingPeriod == currentPlan.billingPeriod && newPlan.price <= currentPlan.price) {
            if (newPlan.price == currentPlan.price) {
                SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION
            } else {
                SubscriptionUpdateParams.ReplacementMode.DEFERRED
            }
        } else {
            SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
        }
        // The update params tie the new purchase to the current plan's purchase token, so Play
        // treats it as a replacement rather than a second subscription.
        val tmp = PlanExt.purchaseToken(currentPlan).let { oldPurchaseToken ->
            subscriptionUpdateBuilderFactory()
                .setOldPurchaseToken(oldPurchaseToken)
                .setSubscriptionReplacementMode(prorationMode)
                .build()
        }

        val productDetailsParams: BillingFlowParams.ProductDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(newPlan.offerToken)
                .build()
        val subscriptionUpdateParams = paramsBuilderFactory()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .setSubscriptionUpdateParams(tmp)
            .build()

        // A deferred change keeps the current plan until renewal
        val planChangeAccountId: String = when (prorationMode) {
            // For example, moving from monthly 10 to monthly 8 reports the current plan's
            // productId, while moving to monthly 12 reports the new plan's.
            SubscriptionUpdateParams.ReplacementMode.DEFERRED -> currentPlan.productId
            else -> newPlan.productId
        }

        return BillingFlowParamsWrapper(
            subscriptionUpdateParams,
            planChangeAccountId
        )
    }
}
