/*
 * Lazy mapping flow: nothing runs until collect, which wraps the downstream collector in
 * ChatMessageMapCollector and starts a new collection of the source through it each time.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

class ChatMessageMapFlow(private val flow: Flow<ConversationMessage>, private val viewModel: ChatViewModelImpl, private val conversation: Conversation) :
    Flow<ChatMessage> {
    override suspend fun collect(collector: FlowCollector<ChatMessage>) {
        val mapCollector: FlowCollector<ConversationMessage> = ChatMessageMapCollector(collector, viewModel, conversation)
        flow.collect(mapCollector)
    }
}
