/*
 * Holds flags for account and walkthrough onboarding progress, each defaulting to false.
 */
package uk.co.valroro.feature.account.domain.onboarding

data class OnBoardingState(
    val accountOnBoardingCompleted: Boolean = false,
    val walkthroughOnBoardingCompleted: Boolean = false,
    val walkthroughEnabled: Boolean = false,
)
