/*
 * Writes incoming streams into the view model's screen state. It substitutes a default Streams()
 * unless the display is Loaded and the audience role has not ended. It then tells the RTC session
 * how many streams the state now holds.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.Streams

internal class StreamsCollector(
    private val model: LivestreamViewModel
) {
    suspend operator fun invoke(streams: Streams) {
        val displayState = model.screenStateFlow.value.displayState
        // Streams are only shown while the broadcast is loaded and has not ended.
        val currentState = if (displayState is LivestreamDisplayState.Loaded) {
            if (displayState.role is AudienceState.Ended) Streams() else streams
        } else {
            Streams()
        }
        Timber.d("settings streams $currentState")
        model.screenStateFlow.value =
            model.screenStateFlow.value.copy(
                streams = currentState
            )
        // Passes the count after filtering, not the incoming one, so the session matches what the
        // screen holds.
        model.rtcEngineSession.setStreamCount(currentState.list.size)
    }
}
