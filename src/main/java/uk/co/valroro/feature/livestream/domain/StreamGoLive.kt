package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/** Tells the server the host's stream is on air. */
class StreamGoLive @Inject constructor(
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Completable = liveStreamApi.get().goLive(streamId)
}
