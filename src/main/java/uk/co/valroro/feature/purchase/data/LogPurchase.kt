/*
 * Builds a parameter map from a Play Billing product and purchase and reports it through
 * AppEvents.logPurchase. addPurchaseParams fills the fields both kinds share, and each public
 * method then sets the product type itself. In-app purchases are priced from the product's
 * one-time offer. Subscriptions are priced from the plan and may add free-trial fields taken from
 * the offer whose token matches the plan's offer id.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.appevents.AppEvents

open class LogPurchase @Inject constructor(
    private val appEvents: AppEvents
) {

    /**
     * Always writes INAPP as the product type, so callers must overwrite that key after calling
     * this.
     */
    private fun addPurchaseParams(params: MutableMap<String, Any>, product: ProductDetails, purchase: Purchase) {
        params["fb_iap_product_id"] = product.productId
        params["fb_iap_purchase_time"] = purchase.purchaseTime.toString()
        params["fb_iap_purchase_token"] = purchase.purchaseToken
        params["fb_iap_package_name"] = purchase.packageName
        params["fb_iap_product_title"] = product.title
        params["fb_iap_product_description"] = product.description
        params["fb_iap_product_type"] = BillingClient.ProductType.INAPP.toString()
    }

    open fun logInAppPurchase(product: ProductDetails, purchase: Purchase) {
        // Without one-time offer details, for example for a subscription product, nothing is
        // logged at all.
        val pricingDetails = product.oneTimePurchaseOfferDetails ?: return

        val params = mutableMapOf<String, Any>()
        addPurchaseParams(params, product, purchase)

        params["fb_iap_product_type"] = BillingClient.ProductType.INAPP.toString()

        appEvents.logPurchase(
            pricingDetails.priceAmountMicros,
            pricingDetails.priceCurrencyCode,
            params
        )
    }

    open fun logSubscriptionPurchase(plan: Paywall.Plan, product: ProductDetails, purchase: Purchase) {
        val params = mutableMapOf<String, Any>()
        addPurchaseParams(params, product, purchase)

        // Replaces the INAPP value left by addPurchaseParams.
        params["fb_iap_product_type"] = BillingClient.ProductType.SUBS.toString()
        params["fb_iap_subs_auto_renewing"] = purchase.isAutoRenewing.toString()
        params["fb_iap_subs_period"] = plan.period.toString()

        // Shadows the product parameter; null when there are no subscription offers or none has a
        // token equal to plan.offerId, and then no trial fields are added.
        val product = product.findOfferDetails(plan)

        product?.let {
            // A zero-priced phase is reported as the free trial
            val freeTrialPhase = product.pricingPhases.pricingPhaseList.firstOrNull { pricingPhase ->
                pricingPhase.priceAmountMicros == 0L
            }

            // For phases [0 micros over P1W, 9990000 micros over P1M], the first phase is picked:
            // trial period P1W, intro amount "0", and cycles taken from that phase.
            freeTrialPhase?.let {
                params["fb_free_trial_period"] = freeTrialPhase.billingPeriod
                params["fb_intro_price_amount_micros"] = freeTrialPhase.priceAmountMicros.toString()
                params["fb_intro_price_cycles"] = freeTrialPhase.billingCycleCount.toString()
            }
        }

        // The logged price comes from the plan, not from the product's offer phases.
        appEvents.logPurchase(plan.priceAmountMicros, plan.priceCurrencyCode, params)
    }

    private fun ProductDetails.findOfferDetails(plan: Paywall.Plan) =
        subscriptionOfferDetails?.firstOrNull { it.offerToken == plan.offerId }
}
