/*
 * Translates the error body of a failed verification response into a domain VerifyPurchaseError,
 * or null when the body names no known cause. Gson reads the body into RootDto, whose errors
 * object holds string codes. mapError checks these codes in a fixed order.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import dagger.Reusable
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError
import java.io.Reader
import javax.inject.Inject

@Reusable
class VerifyPurchaseErrorFactory @Inject constructor() {

    private val gson = Gson()

    /**
     * Map http error body to a domain error
     */
    fun mapError(purchase: Purchase, responseReader: Reader, throwable: Throwable): Throwable? {
        // An empty body gives a null root, which falls through to null below. Malformed JSON makes
        // Gson throw instead of returning.
        val rootDto: RootDto? = gson.fromJson(responseReader, TypeToken.get(RootDto::class.java))
        val error = rootDto?.error

        // The first matching rule wins. For example, errors
        // {"purchase_id":"required","google":"x"} maps to purchaseRequired, because purchase_id is
        // checked before google.
        return when {
            error?.purchaseId == "exclusive" -> VerifyPurchaseError.exclusivePurchase(purchase, throwable)
            error?.purchaseId == "required" -> VerifyPurchaseError.purchaseRequired(purchase, throwable)
            error?.subscription == "invalid" -> VerifyPurchaseError.invalidSubscription(purchase, throwable)
            // Any non-null google value counts, whatever its text.
            error?.google != null -> VerifyPurchaseError.googleError(purchase, throwable)
            else -> null
        }
    }

    /**
     * The JSON key errors maps to the single property error, which holds one object of codes.
     */
    class RootDto(@SerializedName("errors") val error: Aggregated?) {

        class Aggregated(
            @SerializedName("purchase_id") val purchaseId: String?,
            @SerializedName("subscription") val subscription: String?,
            @SerializedName("google") val google: String?,
        )
    }
}
