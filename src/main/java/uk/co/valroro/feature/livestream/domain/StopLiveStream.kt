/*
 * Asks the API to stop a stream and logs any failure. The error still reaches the subscriber,
 * since doOnError does not consume it.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/** Ends the host's stream on the server. */
class StopLiveStream @Inject constructor(
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Completable =
        liveStreamApi.get().stopLiveStream(streamId).doOnError(::onStopError)

    companion object {
        @JvmStatic
        fun onStopError(throwable: Throwable) {
            // The throwable is passed along so its stack trace is logged.
            Timber.e(throwable, "Failed to stop live stream")
        }
    }
}
