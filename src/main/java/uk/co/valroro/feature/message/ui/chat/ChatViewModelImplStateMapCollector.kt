/*
 * Sits between an account flow and a collector of loaded states, turning each account it receives
 * into a Loaded state and passing that downstream. The chat comes from the view model's chat
 * mapper. Each action callback is a small function object that calls back into the same view
 * model, and fresh callback objects are built for every account.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.message.data.Conversation

/**
 * Maps every emitted account to a loaded chat state wired with the view model's actions.
 */
internal class ChatViewModelImplStateMapCollector(
    private val collector: FlowCollector<ChatViewModel.Loaded>,
    private val viewModel: ChatViewModelImpl,
    private val conversation: Conversation?
) : FlowCollector<Account> {
    override suspend fun emit(value: Account) {
        val loaded = createLoadedState(viewModel, conversation, value)
        collector.emit(loaded)
    }

    /**
     * Builds the state from all three inputs on every call.
     */
    private fun createLoadedState(
        viewModel: ChatViewModelImpl,
        conversation: Conversation?,
        account: Account
    ): ChatViewModel.Loaded {
        // toChat runs again for each emitted account, so the chat follows the latest account; a
        // null conversation throws NullPointerException here.
        val chat = viewModel.chatMapper.toChat(conversation!!, account)
        // Only the send and unarchive callbacks capture the conversation, while the typing
        // callback holds the view model's typing tracker instead of the view model.
        return ChatViewModel.Loaded(
            chat = chat,
            onSubmitMessage = ChatSendMessageFunction(viewModel, conversation),
            onRenameChat = ChatRenameChatFunction(viewModel),
            onArchiveChat = ChatArchiveFunction(viewModel),
            onUnarchiveChat = ChatDeleteFunction(viewModel, conversation),
            onReportUser = ChatReportUserFunction(viewModel),
            onBlockUser = ChatBlockUserFunction(viewModel),
            onMessageShown = ChatMarkAsReadFunction(viewModel),
            onLeaveChat = ChatLeaveFunction(viewModel),
            onTyping = ChatOnTypingFunction(viewModel.typingTracker)
        )
    }
}
