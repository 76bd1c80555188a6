/*
 * Turns Play Billing results into BillingError values. toBillingError maps the response code to a
 * Code and builds a message holding the mapped code, the raw code and the debug message, while
 * fatalError wraps a plain message under FATAL.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

class BillingErrorFactory {

    fun toBillingError(billingResult: BillingResult): BillingError {
        val billingErrorCode = mapResponseCodeToBillingErrorCode(billingResult.responseCode)

        // The raw responseCode is kept beside the mapped code because FATAL alone does not show
        // which code caused it.
        val message =
            "Received billing error with code=$billingErrorCode, responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}"
        return BillingError(billingErrorCode, message)
    }

    fun fatalError(message: String): BillingError {
        return BillingError(BillingError.Code.FATAL, message)
    }

    /**
     * Nine response codes map to Codes of the same name, and anything else, including OK,
     * SERVICE_DISCONNECTED and ERROR, falls to FATAL; for example ITEM_ALREADY_OWNED stays
     * ITEM_ALREADY_OWNED, but ERROR becomes FATAL.
     */
    private fun mapResponseCodeToBillingErrorCode(responseCode: Int): BillingError.Code {
        return when (responseCode) {
            BillingClient.BillingResponseCode.NETWORK_ERROR -> BillingError.Code.NETWORK_ERROR
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingError.Code.SERVICE_UNAVAILABLE
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingError.Code.BILLING_UNAVAILABLE
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingError.Code.DEVELOPER_ERROR
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingError.Code.USER_CANCELED
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError.Code.ITEM_ALREADY_OWNED
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingError.Code.ITEM_NOT_OWNED
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingError.Code.ITEM_UNAVAILABLE
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingError.Code.FEATURE_NOT_SUPPORTED
            else -> BillingError.Code.FATAL
        }
    }
}
