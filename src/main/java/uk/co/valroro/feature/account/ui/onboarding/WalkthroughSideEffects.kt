package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every callback defaults to a no-op and slideToShow to an empty flow, so callers supply only the
 * handlers they need.
 */
data class WalkthroughSideEffects(
    val slideToShow: Flow<Int> = flowOf(),
    val onRetry: () -> Unit = { },
    val onAgreed: (step: WalkthroughStepUI, isConfirmed: Boolean) -> Unit = { _, _ -> },
    val onPageSelected: (pageIndex: Int) -> Unit = { },
    val onSkipClicked: (nextIndex: Int) -> Unit = { },
    val onNextClicked: (nextIndex: Int) -> Unit = { },
)
