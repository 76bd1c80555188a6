package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** What happens to a billing connection, as BillingClientRxFactory and BillingClientRxImpl share it. */
sealed class BillingEvent {
    class Connected(val client: BillingClient) : BillingEvent()

    /** errorCode is the response code that ended the connection; OK for a client never started. */
    class Disconnected(
        val client: BillingClient,
        val errorCode: Int = BillingClient.BillingResponseCode.OK,
    ) : BillingEvent()

    class PurchasesUpdated(val purchases: List<Purchase>) : BillingEvent()

    class PurchasesUpdateListenerError(val billingResult: BillingResult) : BillingEvent()

    class SetupError(val billingResult: BillingResult) : BillingEvent()
}
