/*
 * Flow collector that casts each value to a list of AvailableStream, wraps it with Streams.from
 * and forwards it downstream.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.ui.compose.Streams

class StreamsMappingCollector<T>(
    private val collector: FlowCollector<Streams>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val streams = Streams.from(value as List<AvailableStream>)
        collector.emit(streams)
    }
}
