package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

object BillingResultExt {
    @JvmStatic
    fun isOk(result: BillingResult): Boolean = result.responseCode == BillingClient.BillingResponseCode.OK

    /** The service went away; the call can be repeated on a new connection. */
    @JvmStatic
    fun isDisconnected(result: BillingResult): Boolean =
        result.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
}
