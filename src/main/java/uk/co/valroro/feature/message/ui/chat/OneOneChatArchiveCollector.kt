package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Mirrors every emitted archive state of a one-to-one chat into the Compose state.
internal class OneOneChatArchiveCollector(
    private val chatArchiveState: MutableState<ChatViewModel.ChatArchiveState>
) : FlowCollector<ChatViewModel.ChatArchiveState> {

    /**
     * Each emission replaces the held state, so readers of it see only the latest archive state.
     */
    override suspend fun emit(chatArchiveState: ChatViewModel.ChatArchiveState) {
        this.chatArchiveState.value = chatArchiveState
    }


}
