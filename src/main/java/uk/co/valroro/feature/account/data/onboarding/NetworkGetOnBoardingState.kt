/*
 * Builds the onboarding state from the startup and configuration streams. combineLatest waits
 * until both sources have emitted once, then hands the latest pair to OnBoardingStateCombiner, and
 * the first combined value becomes the Single's result.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

/** Combines the first startup info and configuration into the onboarding state. */
class NetworkGetOnBoardingState @Inject constructor(
    private val configuration: GetConfiguration,
    private val startup: ObserveStartup,
) : GetOnBoardingState {
    /**
     * take(1) stops after the first combination, so later startup or configuration emissions are
     * ignored. If either source completes without emitting, combineLatest completes empty and
     * firstOrError fails with NoSuchElementException.
     */
    override fun invoke(): Single<OnBoardingState> =
        Observable.combineLatest(startup(), configuration(), OnBoardingStateCombiner())
            .take(1)
            .firstOrError()
}
