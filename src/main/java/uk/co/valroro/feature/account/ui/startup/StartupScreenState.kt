package uk.co.valroro.feature.account.ui.startup

import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy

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
