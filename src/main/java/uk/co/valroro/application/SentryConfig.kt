/*
 * Adds a Sentry breadcrumb once the bundled configuration loads, and logs a warning if loading
 * fails.
 */
package uk.co.valroro.application

import android.app.Application

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

class SentryConfig @Inject constructor(
    internal val application: Application,
    private val getBundledConfiguration: GetBundledConfiguration,
) {

    /**
     * Starts disposed and is overwritten by each call to installBundledConfigurationLogger.
     */
    internal var disposable: Disposable = Disposables.disposed()

    fun installBundledConfigurationLogger() {
        // Results are observed on the main thread, so the breadcrumb and the warning are recorded
        // there.
        disposable = getBundledConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.w(e, "Failed to get bundled configuration") },
                onSuccess = { Sentry.addBreadcrumb("Bundled configuration loaded") },
            )
    }

    companion object
}
