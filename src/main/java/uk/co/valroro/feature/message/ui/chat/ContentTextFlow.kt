/*
 * Turns a message flow into a flow of content text; each collect call collects the source anew
 * through a ContentTextCollector.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.message.data.ConversationMessage

internal class ContentTextFlow(
    private val source: Flow<ConversationMessage>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ContentTextCollector(collector))
    }
}
