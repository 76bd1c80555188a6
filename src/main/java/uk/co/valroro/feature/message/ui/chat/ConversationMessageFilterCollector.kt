/*
 * Collector adapter used by ConversationMessageFilterFlow, forwarding each message downstream only
 * after an id check.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

// Passes on only the messages that belong to the given conversation.
class ConversationMessageFilterCollector(private val collector: FlowCollector<ConversationMessage>, private val conversation: Conversation) :
    FlowCollector<ConversationMessage> {
    override suspend fun emit(value: ConversationMessage) {
        // Messages whose conversationId differs are dropped silently, with nothing emitted and no
        // error.
        if (value.conversationId == conversation.id) this@ConversationMessageFilterCollector.collector.emit(value)
    }
}
