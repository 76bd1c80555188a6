/*
 * Welcome screen states; Ready may carry no onboarding video URL.
 */
package uk.co.valroro.feature.account.ui.welcome

sealed interface WelcomeScreenState {

    data object Loading : WelcomeScreenState

    data class Ready(val onBoardingVideoUrl: String?) : WelcomeScreenState
}
