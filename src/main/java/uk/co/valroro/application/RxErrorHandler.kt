/*
 * Global RxJava error handler. For errors that ThrowableFilter deems reportable, it passes the
 * error to the current thread's uncaught exception handler and logs it through Timber.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

import timber.log.Timber

class RxErrorHandler : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (ThrowableFilter(throwable)) {
            // An undeliverable error is unwrapped to its cause when it has one, so the underlying
            // error is the one reported.
            if (UndeliverableException::class.java.isInstance(throwable)) {
                val cause = throwable.cause
                if (cause != null) {
                    reportError(cause)
                } else {
                    reportError(throwable)
                }
            } else {
                reportError(throwable)
            }
        }
    }

    companion object {
        private fun reportError(e: Throwable) {
            val currentThread = Thread.currentThread()
            // If the thread has no handler, only the Timber log is made.
            currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, e)
            Timber.e(e, "Captured error in the global error handler")
        }
    }
}
