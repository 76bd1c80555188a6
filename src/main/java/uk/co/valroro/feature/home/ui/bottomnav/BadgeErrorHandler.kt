package uk.co.valroro.feature.home.ui.bottomnav

import timber.log.Timber

/**
 * onError of BadgeViewModel's badge streams: kind 0 the user notifications, 1 the startup count.
 * A failed stream only logs; the badge keeps its last value.
 */
class BadgeErrorHandler(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            0 -> Timber.e(error, "Failed to observeActivityCount()")
            else -> Timber.e(error, "Failed to observeStartupActivityCount()")
        }
    }
}
