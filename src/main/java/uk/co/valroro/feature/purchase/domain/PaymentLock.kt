package uk.co.valroro.feature.purchase.domain

import android.os.Build
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The server's lock on paying: while one device is paying, another must not start a purchase.
 * createdAt identifies the lock.
 */
data class PaymentLock(
    val value: String,
    val createdAt: String,
    val platform: String,
    val deviceSummary: String,
) {
    /** A lock with a value and a creation time; anything else can't be matched later. */
    val isValid: Boolean get() = value.isNotBlank() && createdAt.isNotBlank()

    /** Taken by this device (an Android device with this device's summary). */
    fun isLocal(): Boolean = platform.equals(PLATFORM, ignoreCase = true) && deviceSummary == currentDeviceSummary()

    /** The failure a purchase ends with while another device holds this lock. */
    val error: Throwable get() = PaymentLockedException(this)

    class PaymentLockedException(val lock: PaymentLock) :
        Exception("Payment is locked by ${lock.platform} ${lock.deviceSummary} since ${lock.createdAt}")

    companion object {
        const val PLATFORM = "Android"

        fun currentDeviceSummary(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"
    }
}

/** The lock held on the server, if any. */
fun interface GetPaymentLock {
    operator fun invoke(): Maybe<PaymentLock>
}

fun interface RemovePaymentLock {
    operator fun invoke(): Completable
}
