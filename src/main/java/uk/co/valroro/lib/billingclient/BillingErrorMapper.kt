/*
 * Turns a BillingError into user-facing text from string resources, through an extension function
 * that is usable only within BillingErrorMapper's scope. The when has no else, so a new Code needs
 * its own branch here. SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and FEATURE_NOT_SUPPORTED share
 * one message. Only the network case can yield null.
 */
package uk.co.valroro.lib.billingclient

import android.annotation.SuppressLint
import android.content.Context

import uk.co.valroro.lib.resources.R

object BillingErrorMapper {

    fun BillingError.getErrorMessage(context: Context): CharSequence? {
        return when (code) {
            BillingError.Code.NETWORK_ERROR -> getNoInternetConnectionMessage(context)
            BillingError.Code.SERVICE_UNAVAILABLE -> context.getString(R.string.billing_error_unavailable)
            BillingError.Code.BILLING_UNAVAILABLE -> context.getString(R.string.billing_error_unavailable)
            BillingError.Code.DEVELOPER_ERROR -> context.getString(R.string.billing_error_developer)
            BillingError.Code.USER_CANCELED -> context.getString(R.string.billing_error_user_canceled)
            BillingError.Code.ITEM_ALREADY_OWNED -> context.getString(R.string.billing_error_item_already_owned)
            BillingError.Code.ITEM_NOT_OWNED -> context.getString(R.string.billing_error_item_not_owned)
            BillingError.Code.ITEM_UNAVAILABLE -> context.getString(R.string.billing_error_item_unavailable)
            BillingError.Code.FEATURE_NOT_SUPPORTED -> context.getString(R.string.billing_error_unavailable)
            BillingError.Code.FATAL -> context.getString(R.string.billing_error_fatal)
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun getNoInternetConnectionMessage(context: Context): CharSequence? {
        // The lookup is by name in the running app's package rather than this library's R, so the
        // host app must define the string, and getIdentifier returns 0 when it does not.
        val resId = context.resources.getIdentifier(
            "no_internet_connection", "string", context.packageName
        )
        if (resId == 0) {
            // The string resource is not present in the app's package
            return null
        }
        return context.getString(resId)
    }
}
