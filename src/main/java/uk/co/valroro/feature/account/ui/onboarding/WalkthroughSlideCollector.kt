package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

// Forwards every change of the pager's current page to onPageSelected.
suspend fun collectSlideIndex(
    effects: WalkthroughSideEffects,
    state: PagerState,
) = snapshotFlow { state.currentPage }.collect(effects.onPageSelected)
