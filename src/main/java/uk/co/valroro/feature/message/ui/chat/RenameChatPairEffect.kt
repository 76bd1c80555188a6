package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// On a failed rename, stores the error message together with the name that was entered.
internal class RenameChatPairEffect(
    private val renameChatState: ChatViewModel.RenameChatState,
    private val renameText: MutableState<TextFieldValue>,
    private val renamePair: MutableState<Pair<String, String>>
) {

    operator fun invoke() {
        // Other states leave renamePair untouched, so the last failure's message and entered name
        // remain until another failure.
        if (renameChatState is ChatViewModel.RenamingChatFailed) {
            renamePair.value = Pair(
                first = renameChatState.message,
                second = renameText.value.text
            )
        }
    }

}
