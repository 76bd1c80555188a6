/*
 * Sends a stream's viewer count to the API wrapped in ViewerCountDto, taking the API from its
 * Provider on each call.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/** Reports how many members watch the host's stream. */
class UpdateViewerCount @Inject constructor(
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long, viewerCount: Int): Completable =
        liveStreamApi.get().updateViewerCount(streamId, LiveStreamApi.ViewerCountDto(viewerCount))
}
