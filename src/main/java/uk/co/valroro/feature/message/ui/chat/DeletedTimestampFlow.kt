/*
 * Exposes a message flow as optional deletion timestamps; each collect call re-collects the
 * source, emitting one value per message.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional
import uk.co.valroro.feature.message.data.ConversationMessage

internal class DeletedTimestampFlow(
    private val source: Flow<ConversationMessage>,
) : Flow<Optional<Timestamp>> {
    override suspend fun collect(collector: FlowCollector<Optional<Timestamp>>) {
        source.collect(DeletedTimestampCollector(collector))
    }
}
