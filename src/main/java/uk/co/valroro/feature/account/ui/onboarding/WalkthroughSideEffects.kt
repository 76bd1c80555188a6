/*
 * Groups the walkthrough's event callbacks with a flow of slide indices to show, so callers supply
 * only the handlers they need.
 */
package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Each default is inert: slideToShow completes without emitting, and every callback forwards to a
 * companion function with an empty body.
 */
data class WalkthroughSideEffects(
    val slideToShow: Flow<Int> = flowOf(),
    val onSkip: () -> Unit = { emptySkip() },
    val onAgreed: (step: WalkthroughStepUI, isConfirmed: Boolean) -> Unit = { step, isConfirmed -> emptyAgreed(step, isConfirmed) },
    val onPageSelected: (pageIndex: Int) -> Unit = { Companion.onPageSelected(it) },
    val onSkipClicked: (nextIndex: Int) -> Unit = { onPageSkipped(it) },
    val onNextClicked: (nextIndex: Int) -> Unit = { onPageShown(it) },
) {
    // The default handlers' bodies (no-ops), named for the Java dispatchers that call them.
    companion object {
        @JvmStatic fun emptySkip() {}
        @JvmStatic fun emptyAgreed(step: WalkthroughStepUI, isConfirmed: Boolean) {}
        /**
         * With the default handler, collectSlideIndex passes each page change here, where it is
         * ignored.
         */
        @JvmStatic fun onPageSelected(pageIndex: Int) {}
        @JvmStatic fun onPageSkipped(nextIndex: Int) {}
        @JvmStatic fun onPageShown(nextIndex: Int) {}
    }
}

