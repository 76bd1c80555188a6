/*
 * Decides whether an error should reach error reporting. RxErrorHandler and the Sentry Timber tree
 * both consult it.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.lang.reflect.UndeclaredThrowableException
import java.net.SocketException

import retrofit2.HttpException

import uk.co.valroro.lib.billingclient.BillingError

// Tells whether a throwable is worth reporting, looking at the cause of wrapping exceptions
internal object ThrowableFilter : (Throwable) -> Boolean {
    override fun invoke(t: Throwable): Boolean {
        val cause = t.cause
        // Unwraps only one level. An UndeliverableException wrapping an IOException gives false.
        // An UndeliverableException wrapping another UndeliverableException is judged on the inner
        // wrapper itself, which falls to the else branch, so it is reported.
        return when (t) {
            is UndeclaredThrowableException -> (cause ?: t).isReportableError
            is UndeliverableException -> (cause ?: t).isReportableError
            is OnErrorNotImplementedException -> (cause ?: t).isReportableError
            else -> t.isReportableError
        }
    }

    private val Throwable.isReportableError: Boolean
        get() {
            // SocketException is a subclass of IOException, so its own branch gives the same
            // result as the IOException one. Network, interruption and HTTP errors are not
            // reported, and neither are billing errors for user cancellation or unavailable
            // billing. Any other billing code is reported.
            return when (this) {
                is SocketException -> false
                is IOException -> false
                is InterruptedException -> false
                is BillingError -> when (code) {
                    BillingError.Code.USER_CANCELED -> false
                    BillingError.Code.BILLING_UNAVAILABLE -> false
                    else -> true
                }
                is HttpException -> false
                else -> true
            }
        }
}
