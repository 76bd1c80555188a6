/*
 * Works as the BiFunction of an Rx operator that pairs a Startup with a Configuration. It derives
 * the account and walkthrough completion flags and logs the result at debug level.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction

import timber.log.Timber

import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

class OnBoardingStateCombiner : BiFunction<Startup, Configuration, OnBoardingState> {
    override fun apply(startup: Startup, configuration: Configuration): OnBoardingState {
        val isFreshInstallation = startup.isFreshInstallation
        val isOnBoardingEnabled = configuration.walkthroughOptions.isEnabled
        // When onboarding is disabled it is always treated as complete.
        val walkthroughOptionsAvailable = if (isOnBoardingEnabled) {
            // When the walkthrough is enabled, completion mirrors the skipped flag: enabled and
            // not skipped gives false, enabled and skipped gives true.
            startup.isOnBoardingSkipped
        } else {
            true
        }

        // Worked case: a fresh installation with the walkthrough enabled and not skipped gives
        // account false, walkthrough false and enabled true.
        val onBoardingState = OnBoardingState(
            // A fresh installation has not been through the account onboarding yet.
            accountOnBoardingCompleted = !isFreshInstallation,
            walkthroughOnBoardingCompleted = walkthroughOptionsAvailable,
            walkthroughEnabled = isOnBoardingEnabled
        )

        Timber.d("onBoardingState=$onBoardingState")

        return onBoardingState
    }
}
