/*
 * Lazy filtering flow: each collect wraps the downstream collector in
 * ConversationMessageFilterCollector and collects the source through it, so filtering happens per
 * value as it arrives, with no buffering.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

class ConversationMessageFilterFlow(private val flow: Flow<ConversationMessage>, private val conversation: Conversation) :
    Flow<ConversationMessage> {
    override suspend fun collect(collector: FlowCollector<ConversationMessage>) {
        val filterCollector: FlowCollector<ConversationMessage> = ConversationMessageFilterCollector(collector, conversation)
        flow.collect(filterCollector)
    }
}
