/*
 * Forwards each message's editedAt downstream as an Optional Timestamp.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional
import uk.co.valroro.feature.message.data.ConversationMessage

internal class EditedTimestampCollector(
    private val downstream: FlowCollector<Optional<Timestamp>>,
) : FlowCollector<ConversationMessage> {
    override suspend fun emit(value: ConversationMessage) {
        // A message whose editedAt is null still produces one emission, an empty Optional.
        downstream.emit(Optional.ofNullable(value.editedAt?.let(::Timestamp)))
    }
}
