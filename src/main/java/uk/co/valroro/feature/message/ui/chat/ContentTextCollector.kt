/*
 * Adapts a string collector to receive conversation messages, forwarding each message's
 * contentText downstream in the order messages arrive.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.message.data.ConversationMessage

internal class ContentTextCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<ConversationMessage> {
    override suspend fun emit(value: ConversationMessage) {
        downstream.emit(value.contentText)
    }
}
