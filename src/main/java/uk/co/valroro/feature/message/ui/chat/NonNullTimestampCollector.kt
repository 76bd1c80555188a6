/*
 * Wraps each received Timestamp in a present Optional so it fits collectors that expect optional
 * timestamps.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import java.util.Optional

internal class NonNullTimestampCollector(
    private val downstream: FlowCollector<Optional<Timestamp>>,
) : FlowCollector<Timestamp> {
    override suspend fun emit(value: Timestamp) {
        downstream.emit(Optional.of(value))
    }
}
