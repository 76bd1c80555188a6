/*
 * Lifts a Timestamp flow into an Optional Timestamp flow whose values are never empty; each
 * collect call re-collects the source.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional

internal class NonNullTimestampFlow(
    private val source: Flow<Timestamp>,
) : Flow<Optional<Timestamp>> {
    override suspend fun collect(collector: FlowCollector<Optional<Timestamp>>) {
        source.collect(NonNullTimestampCollector(collector))
    }
}
