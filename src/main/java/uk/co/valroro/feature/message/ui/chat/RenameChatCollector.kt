/*
 * Copies each rename state emitted by a flow into a Compose MutableState, overwriting the previous
 * value.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Mirrors every emitted rename state into the Compose state.
internal class RenameChatCollector(
    private val renameChatState: MutableState<ChatViewModel.RenameChatState>
) : FlowCollector<ChatViewModel.RenameChatState> {

    override suspend fun emit(renameChatState: ChatViewModel.RenameChatState) {
        // this. refers to the field, which the same-named parameter shadows.
        this.renameChatState.value = renameChatState
    }


}
