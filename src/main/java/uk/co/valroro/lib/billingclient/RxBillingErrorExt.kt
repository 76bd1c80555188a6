package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Single

object RxBillingErrorExt {
    // Hand a value on to a Kotlin function given in place of an Rx callback.
    @JvmStatic
    fun mapBillingError(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

    @JvmStatic
    fun mapErrorSequence(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)


    /** A BillingError stays as it is; any other failure becomes a FATAL one. */
    @JvmStatic
    fun toBillingError(error: Throwable): BillingError =
        error as? BillingError ?: BillingError(BillingError.Code.FATAL, error.message ?: error.toString())

    /**
     * Completes with Unit when billing is not available on this device (no service, no billing,
     * feature not supported), so there is nothing to restore; other failures pass on.
     */
    @JvmStatic
    fun handleBillingErrors(completable: Completable): Single<Unit> =
        completable.toSingleDefault(Unit)
            .onErrorResumeNext { error: Throwable ->
                if (error is BillingError && error.code in UNAVAILABLE) Single.just(Unit) else Single.error(error)
            }

    private val UNAVAILABLE = setOf(
        BillingError.Code.SERVICE_UNAVAILABLE,
        BillingError.Code.BILLING_UNAVAILABLE,
        BillingError.Code.FEATURE_NOT_SUPPORTED,
    )
}
