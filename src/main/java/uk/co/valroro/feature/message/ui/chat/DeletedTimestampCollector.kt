/*
 * Forwards each message's deletion time downstream as an Optional Timestamp.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional
import uk.co.valroro.feature.message.data.ConversationMessage

internal class DeletedTimestampCollector(
    private val downstream: FlowCollector<Optional<Timestamp>>,
) : FlowCollector<ConversationMessage> {
    override suspend fun emit(value: ConversationMessage) {
        // A null deletedTime emits Optional.empty, so every message still yields one emission.
        downstream.emit(Optional.ofNullable(value.deletedTime?.let(::Timestamp)))
    }
}
