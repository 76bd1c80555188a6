/*
 * Exposes a message flow as optional edit timestamps; each collect call re-collects the source
 * through an EditedTimestampCollector, one value per message.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional
import uk.co.valroro.feature.message.data.ConversationMessage

internal class EditedTimestampFlow(
    private val source: Flow<ConversationMessage>,
) : Flow<Optional<Timestamp>> {
    override suspend fun collect(collector: FlowCollector<Optional<Timestamp>>) {
        source.collect(EditedTimestampCollector(collector))
    }
}
