/*
 * Collector adapter used by ChatMessageMapFlow: each incoming message becomes a chat message built
 * by the view model, sent downstream.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

// Maps each conversation message to a chat message, using the current account.
class ChatMessageMapCollector(private val collector: FlowCollector<ChatMessage>, private val viewModel: ChatViewModelImpl, private val conversation: Conversation) :
    FlowCollector<ConversationMessage> {
    override suspend fun emit(value: ConversationMessage) {
        with(viewModel) {
            // Fetched anew per message; emit suspends until it arrives, keeping order, and a
            // failed fetch throws out of emit.
            val account = this.accountRepository.fetchAccount().await()
            val chatMessage: ChatMessage = buildChatMessage(value, this@ChatMessageMapCollector.conversation, account)
            this@ChatMessageMapCollector.collector.emit(chatMessage)
        }
    }
}
