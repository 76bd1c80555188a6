/*
 * Maps an account flow to a flow of loaded chat states and runs nothing until it is collected.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.message.data.Conversation

internal class ChatViewModelImplStateMapFlow(
    private val source: Flow<Account>,
    private val viewModel: ChatViewModelImpl,
    private val conversation: Conversation?
) : Flow<ChatViewModel.Loaded> {
    /**
     * Each collect call runs the source afresh through a new StateMapCollector, so two collectors
     * cause two separate runs of the source; the call returns when the source completes.
     */
    override suspend fun collect(collector: FlowCollector<ChatViewModel.Loaded>) {
        source.collect(
            ChatViewModelImplStateMapCollector(
                collector = collector,
                viewModel = viewModel,
                conversation = conversation
            )
        )
    }
}
