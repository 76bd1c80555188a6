package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamStatus

/** Sets the host's stream to OFF, STANDBY or LIVE on the server. */
class UpdateLiveStreamStatus @Inject constructor(
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long, status: LiveStreamStatus): Completable =
        liveStreamApi.get().updateStatus(streamId, LiveStreamApi.StatusDto(status.name.lowercase()))
}
