package uk.co.valroro.feature.purchase.domain

import android.os.Build
import io.reactivex.Completable
import io.reactivex.Maybe
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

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

    /**
     * A lock older than [LOCK_TTL_MINUTES] no longer blocks a purchase (the paying device gave up).
     * A creation time that can't be read counts as expired.
     */
    fun isExpired(now: OffsetDateTime = OffsetDateTime.now()): Boolean = try {
        OffsetDateTime.parse(createdAt).plusMinutes(LOCK_TTL_MINUTES).isBefore(now)
    } catch (e: DateTimeParseException) {
        true
    }

    /** The failure a purchase ends with while another device holds this lock. */
    val error: Throwable get() = PaymentLockedException(this)

    class PaymentLockedException(val lock: PaymentLock) :
        Exception("Payment is locked by ${lock.platform} ${lock.deviceSummary} since ${lock.createdAt}")

    companion object {
        const val PLATFORM = "Android"

        const val LOCK_TTL_MINUTES = 10L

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
