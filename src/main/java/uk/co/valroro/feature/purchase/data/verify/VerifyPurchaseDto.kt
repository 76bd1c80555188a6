/*
 * Builds the JSON request body for purchase verification from a billing Purchase, with the field
 * names set by Gson annotations. The factory puts the purchase's first product id into
 * subscription_id for subscription purchases, or into product_id for one-time products, and leaves
 * the other field null. Any other product type is rejected.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import javax.inject.Inject

class VerifyPurchaseDto(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("token") val token: String,
) {

    @Reusable
    class Factory @Inject constructor() {
        fun create(purchase: Purchase, productType: String): VerifyPurchaseDto = purchase.let { googlePurchase ->
            val sku = googlePurchase.products.firstOrNull()

            // An unknown productType throws at create time, before any request is built.
            when (productType) {
                BillingClient.ProductType.SUBS -> VerifyPurchaseDto(
                    packageName = googlePurchase.packageName,
                    subscriptionId = sku,
                    token = googlePurchase.purchaseToken,
                )

                BillingClient.ProductType.INAPP -> VerifyPurchaseDto(
                    packageName = googlePurchase.packageName, // applicationId
                    productId = sku,
                    token = googlePurchase.purchaseToken,
                )

                else -> throw UnsupportedOperationException("Can not map productType=$productType to request body")
            }
        }
    }
}
