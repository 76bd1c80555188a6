/*
 * Wraps a downstream collector so that the only values reaching it belong to one message, matched
 * by id.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import uk.co.valroro.feature.message.data.ConversationMessage

class MessageEditFilterCollector constructor(
    private val collector: FlowCollector<ConversationMessage>,
    private val message: ConversationMessage,
) : FlowCollector<ConversationMessage> {
    // Only passes on updates that belong to the observed message
    override suspend fun emit(value: ConversationMessage) {
        // Only ids are compared, so a changed copy of the observed message still passes through.
        if (value.id == message.id) {
            collector.emit(value)
        }
    }
}
