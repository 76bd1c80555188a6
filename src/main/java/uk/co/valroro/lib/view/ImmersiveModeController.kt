/*
 * Lifecycle observer that turns immersive mode on at ON_RESUME and off at ON_PAUSE, optionally
 * after a delay. Each of these events schedules one Rx timer that fires on the main thread, held
 * in a CompositeDisposable.
 */
package uk.co.valroro.lib.view

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

class ImmersiveModeController(
    private val delay: Long,
    private val timeUnit: TimeUnit,
    private val windowInsetsControllerCompat: WindowInsetsControllerCompat,
) : LifecycleEventObserver {
    private val disposables = CompositeDisposable()

    private fun scheduleAfterDelay(block: () -> Unit) {
        // A delay under one millisecond after conversion, such as 500 microseconds, counts as
        // zero. The block then runs at once, and the clear below is skipped.
        if (timeUnit.toMillis(delay) == 0L) {
            block()
            return
        }

        // Clearing disposes any pending timer. A pause that arrives before the resume delay ends
        // therefore cancels the enable, and only the latest event's change runs.
        disposables.clear()
        disposables += Single.timer(delay, timeUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { block() })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            scheduleAfterDelay { windowInsetsControllerCompat.setImmersiveMode(enabled = true) }
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            scheduleAfterDelay { windowInsetsControllerCompat.setImmersiveMode(enabled = false) }
        }
    }
}
