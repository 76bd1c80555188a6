/*
 * Pushes block-user states from a flow into a Compose MutableState, so anything reading it sees
 * only the latest emission.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Mirrors every emitted block-user state into the Compose state.
internal class BlockMemberModalCollector(
    private val blockUserState: MutableState<ChatViewModel.BlockUserState>
) : FlowCollector<ChatViewModel.BlockUserState> {

    override suspend fun emit(blockUserState: ChatViewModel.BlockUserState) {
        // The parameter shadows the field of the same name, so this. is what selects the held
        // state.
        this.blockUserState.value = blockUserState
    }

}
