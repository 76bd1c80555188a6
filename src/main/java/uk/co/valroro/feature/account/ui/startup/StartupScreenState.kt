package uk.co.valroro.feature.account.ui.startup

import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.configuration.domain.AuthFlow

/**
 * The defaults describe an idle screen: not loading, with no messages, no retry, no warning and
 * UpgradeStrategy.None.
 */
data class StartupScreenState(
    val loading: Boolean = false,
    val loadingMessage: String? = null,
    val errorMessage: String? = null,
    val retryAction: (() -> Unit)? = null,
    val showOsDeprecationWarning: Boolean = false,
    val upgradeStrategy: UpgradeStrategy = UpgradeStrategy.None,
    val displayState: StartupScreenDisplayState? = null,
)

/**
 * Who the startup screen is for, once loading has settled.
 */
sealed interface StartupScreenDisplayState

/**
 * No stored session: the sign-in flow. isLockedForMobileApp (the companion build) starts with the
 * community selector.
 */
data class AnonymousUser(
    val isLockedForMobileApp: Boolean,
    val loginMethod: AuthFlow,
) : StartupScreenDisplayState

/**
 * A restored session: paywall, profile setup, walkthrough and terms come before the hand-over.
 */
data class AuthenticatedUser(
    val showPaywall: Boolean,
    val onBoardingState: OnBoardingState,
    val termsPolicyState: TermsPolicyState,
) : StartupScreenDisplayState
