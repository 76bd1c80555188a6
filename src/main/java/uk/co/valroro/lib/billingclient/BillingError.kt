package uk.co.valroro.lib.billingclient

/** A failed Play Billing call, by kind. */
class BillingError(val code: Code, message: String) : Exception(message) {

    enum class Code {
        NETWORK_ERROR,
        SERVICE_UNAVAILABLE,
        BILLING_UNAVAILABLE,
        DEVELOPER_ERROR,
        USER_CANCELED,
        ITEM_ALREADY_OWNED,
        ITEM_NOT_OWNED,
        ITEM_UNAVAILABLE,
        FEATURE_NOT_SUPPORTED,
        FATAL,
    }

    companion object {
        /** True when the member cancelled the purchase. */
        @JvmStatic
        fun checkError(error: Throwable): Boolean = error is BillingError && error.code == Code.USER_CANCELED
    }
}
