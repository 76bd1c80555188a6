/*
 * Adapts a TextFieldValueHolder into a focus callback that passes each FocusState to the holder's
 * onFocusChanged.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.ui.focus.FocusState
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder

internal class TextFieldFocusHandler(
    private val receiver: TextFieldValueHolder,
) : Function1<FocusState, Unit> {
    /**
     * Each state is passed on as it arrives, with no filtering or deduplication.
     */
    override fun invoke(p1: FocusState) {
        onFocusChanged(receiver, p1)
    }

    private fun onFocusChanged(
        receiver: TextFieldValueHolder,
        focusState: FocusState,
    ) {
        receiver.onFocusChanged(focusState)
    }
}
