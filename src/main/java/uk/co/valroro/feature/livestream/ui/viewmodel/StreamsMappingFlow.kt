/*
 * Flow of Streams over a source of AvailableStream lists. Collecting it collects the source and
 * converts each list through StreamsMappingCollector.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.ui.compose.Streams

class StreamsMappingFlow(
    private val source: Flow<List<AvailableStream>>
) : Flow<Streams> {
    override suspend fun collect(collector: FlowCollector<Streams>) {
        source.collect(StreamsMappingCollector(collector))
    }
}
