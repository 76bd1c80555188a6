/*
 * Maps a conversation flow to its nullable locked flag; each collect call re-collects the source
 * through a LockedCollector.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.message.data.Conversation

internal class LockedFlow(
    private val source: Flow<Conversation>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(LockedCollector(collector))
    }
}
