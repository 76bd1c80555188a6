/*
 * Jumps a pager to the given slide index without animating, suspending until the jump completes.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSlide(
    state: PagerState,
    index: Int,
) = state.scrollToPage(index)
