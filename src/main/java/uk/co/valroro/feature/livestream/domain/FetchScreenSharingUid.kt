package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.ScreenSharingDto

/** The Agora uid under which the host of a stream shares their screen. */
class FetchScreenSharingUid @Inject constructor(
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Single<Int> =
        liveStreamApi.get().fetchScreenSharing(streamId).map(::toScreenSharingUid)

    companion object {
        @JvmStatic
        fun toScreenSharingUid(dto: ScreenSharingDto): Int = dto.uid
    }
}
