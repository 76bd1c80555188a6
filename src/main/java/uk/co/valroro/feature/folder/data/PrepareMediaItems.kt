/*
 * Gives each media item the playback uri that redirectHeadRequest resolves from its
 * request-metadata media uri, waiting for a connection first. The per-item chains are zipped back
 * into one list, and items left without a non-blank playback uri are dropped.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.media3.common.MediaItem
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork

class PrepareMediaItems @Inject constructor(
    private val rxNetwork: RxNetwork,
    private val redirectHeadRequest: RedirectHeadRequest,
) {

    fun resolveMediaItems(mediaItems: List<MediaItem>): Single<List<MediaItem>> {
        // Every item's chain shares this and subscribes to it separately, so no resolution starts
        // before a connection.
        val completable = rxNetwork.awaitConnection()
        val resolved = mediaItems.map { mediaItem ->
            val url = mediaItem.requestMetadata.mediaUri.toString()
            // A failed resolution is logged and the unchanged item is kept, so one bad url never
            // fails the zip; that item survives the filter only if it already had a playback uri.
            completable.andThen(
                redirectHeadRequest.resolveAsync(url)
                    .doOnError { e -> logPlaybackUriFailure(url, e) }
                    .doOnSuccess { playbackUri ->
                        logMediaItemResolved(mediaItem, playbackUri)
                    }
                    .map { playbackUri -> copyWithPlaybackUri(mediaItem, playbackUri) }
                    .onErrorReturn { mediaItem }
            )
        }
        // Emits in input order once all items finish; with an empty input list, RxJava's zip
        // signals NoSuchElementException instead.
        return Single.zip(resolved, ::flattenArrayToList)
    }

    companion object {
        // Keeps only the media items that ended up with a usable playback uri.
        private fun flattenArrayToList(data: Array<Any>): List<MediaItem> =
            data.asSequence()
                .filterIsInstance<MediaItem>()
                .filter { it.hasNonBlankUri() }
                .toList()

        private fun logPlaybackUriFailure(url: String, e: Throwable) =
            Timber.e(e, "Failed to resolve playback uri for url=$url")

        @JvmStatic
        fun copyWithPlaybackUri(mediaItem: MediaItem, playbackUri: String) =
            mediaItem.buildUpon().setUri(Uri.parse(playbackUri)).build()

        @JvmStatic
        fun logMediaItemResolved(mediaItem: MediaItem, playbackUri: String) =
            Timber.d("For mediaItem=${mediaItem.mediaId} resolved url=$playbackUri")

        private fun MediaItem.hasNonBlankUri(): Boolean =
            !localConfiguration?.uri?.toString().isNullOrBlank()
    }
}
