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
    /**
     * A new Loaded state is built for every account, so each account change rebuilds the chat and
     * all action functions.
     */
    override suspend fun emit(value: Account) {
        val loaded = createLoadedState(viewModel, conversation, value)
        collector.emit(loaded)
    }

    /**
     * Every action shares this view model; only send and delete also keep the conversation.
     */
    private fun createLoadedState(
        viewModel: ChatViewModelImpl,
        conversation: Conversation?,
        account: Account
    ): ChatViewModel.Loaded {
        // A null conversation throws NullPointerException here, before anything is emitted.
        val chat = ChatViewModelImpl.getChatMapper(viewModel).map(conversation!!, account)
        return ChatViewModel.Loaded(
            chat = chat,
            sendMessage = ChatSendMessageFunction(viewModel, conversation),
            rename = ChatRenameChatFunction(viewModel),
            archive = ChatArchiveFunction(viewModel),
            delete = ChatDeleteFunction(viewModel, conversation),
            leave = ChatLeaveFunction(viewModel),
            reportUser = ChatReportUserFunction(viewModel),
            blockUser = ChatBlockUserFunction(viewModel),
            markAsRead = ChatMarkAsReadFunction(viewModel),
            onTyping = ChatOnTypingFunction(ChatViewModelImpl.getTypingTracker(viewModel))
        )
    }
}
