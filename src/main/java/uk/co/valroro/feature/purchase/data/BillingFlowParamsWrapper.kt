package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingFlowParams

/** Billing flow parameters with the product id whose purchase the flow ends in. */
data class BillingFlowParamsWrapper(
    val billingFlowParams: BillingFlowParams,
    val productId: String,
) {
    val flowConfig: String get() = productId
}
