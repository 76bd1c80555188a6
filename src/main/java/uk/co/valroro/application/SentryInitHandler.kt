/*
 * Handles the two outcomes of loading a BundledConfiguration. Branch 0 takes a Throwable and logs
 * it. Any other branch takes the configuration and initialises Sentry if the configuration enables
 * it. Both outcomes dispose config.disposable.
 */
package uk.co.valroro.application

import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberTree
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration

/**
 * branch decides how invoke casts its argument, so the value passed must match it: a Throwable for
 * 0 and a BundledConfiguration otherwise, or the cast throws ClassCastException.
 */
class SentryInitHandler(private val config: SentryConfig,
                        private val branch: Int): (Any) -> Unit {

    override fun invoke(value: Any) {
        when (branch) {
            0 -> {
                config.disposable.dispose()
                Timber.e(value as Throwable, "Can not init SentryConfig")
            }
            else -> {
                val configuration: BundledConfiguration = value as BundledConfiguration
                if (configuration.sentryEnabled) {
                    // Remove any Sentry trees already planted before Sentry is initialised
                    Timber.forest().forEach {
                        if (it is SentryTimberTree) {
                            Timber.uproot(it)
                        }
                    }
                    SentryAndroid.init(
                        config.application,
                        AndroidLogger(),
                        Sentry.OptionsConfiguration<SentryAndroidOptions> { options ->
                            options.tracesSampleRate = configuration.sentryTraceSampleRate
                            options.addIntegration(DiscipleSentryTimberIntegration())
                        }
                    )
                }
                // Dispose runs whether or not Sentry was enabled, but only after
                // SentryAndroid.init returns, so an exception from init skips it.
                config.disposable.dispose()
            }
        }
    }

}
