/*
 * Declares the onboarding state query. Its Hilt module, installed in the singleton component,
 * supplies NetworkGetOnBoardingState wherever GetOnBoardingState is injected.
 */
package uk.co.valroro.feature.account.domain.onboarding

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState

/** Whether the walkthrough is on and whether the user has been through it. */
interface GetOnBoardingState {
    operator fun invoke(): Single<OnBoardingState>

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        // Simply returns the injected network implementation. The binding carries no scope
        // annotation here, so each injection gets whatever instance Dagger builds for
        // NetworkGetOnBoardingState.
        @Provides
        @JvmName("provideGetOnBoarding\$account_release")
        fun provideGetOnBoarding(networkGetOnBoardingState: NetworkGetOnBoardingState): GetOnBoardingState =
            networkGetOnBoardingState
    }
}
