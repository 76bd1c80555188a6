/*
 * Builds the walkthrough context from the first startup and configuration values, merged by
 * WalkthroughContextCombiner into a one-shot Single.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

/** Combines the first startup info and configuration into the walkthrough's context. */
class NetworkGetWalkthroughContext @Inject constructor(
    private val configuration: GetConfiguration,
    private val startup: ObserveStartup,
) {
    /**
     * The Single completes after the first combined value. It fails with NoSuchElementException
     * when a source ends before both have emitted.
     */
    operator fun invoke(): Single<WalkthroughContext> =
        Observable.combineLatest(startup(), configuration(), WalkthroughContextCombiner())
            .take(1)
            .firstOrError()
}
