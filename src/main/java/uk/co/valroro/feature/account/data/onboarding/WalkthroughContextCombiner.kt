/*
 * Builds a WalkthroughContext from startup state and configuration for use as an Rx BiFunction,
 * passing the walkthrough options through unchanged and taking completion from the skipped flag.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction

import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

class WalkthroughContextCombiner : BiFunction<Startup, Configuration, WalkthroughContext> {
    override fun apply(startup: Startup, configuration: Configuration): WalkthroughContext {
        return WalkthroughContext(
            walkthrough = configuration.walkthroughOptions,
            walkthroughCompleted = startup.isOnBoardingSkipped,
            lastStep = if (startup.isOnBoardingSkipped) null else startup.firstNotSeenWalkthroughStep
        )
    }
}
