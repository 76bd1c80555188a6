/*
 * Exposes the source flow narrowed to one message, using MessageEditFilterCollector to do the
 * filtering.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.message.data.ConversationMessage

class MessageEditFilterFlow(
    private val source: Flow<ConversationMessage>,
    private val message: ConversationMessage,
) : Flow<ConversationMessage> {

    override suspend fun collect(collector: FlowCollector<ConversationMessage>) {
        // Each collection collects the source again through a fresh wrapper, so nothing is shared
        // between collectors.
        source.collect(MessageEditFilterCollector(collector, message))
    }
}
