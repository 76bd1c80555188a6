/*
 * Fetches the tracks under a music parent through MusicApi and turns them into Media3 MediaItems.
 * Null entries and entries whose type is not "Track" are removed from the response list. Each
 * remaining track is then checked for the fields a playable item needs. The resulting list passes
 * through RxNetwork's single transformer.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.lib.rx.network.RxNetwork

class GetAlbumMediaItems
@Inject
constructor(
  private val rxNetwork: RxNetwork,
  private val retrofitProvider: Provider<Retrofit>
) {

  // Tracks come back as playable, non-browsable items. parentId is put in each item's request
  // extras under "parentId".
  fun fetchMusicTracks(parentId: String): Single<List<MediaItem>> {
    // The Retrofit instance is obtained from the provider, and a MusicApi is created on each call.
    return retrofitProvider
        .get()
        .create(MusicApi::class.java)
        .getMusicTracks(parentId)
        .map { dto ->
          dto.dataList
              .orEmpty()
              .filterNotNull()
              .filter { it.type == "Track" }
              .mapNotNull { track ->
                val mediaUrl = track.file?.url
                // Prefer the 720 version, else the first version that has a URL
                val imageUrl =
                    track.meta
                        ?.image
                        ?.versions
                        ?.get("720")
                        ?.imageUrl
                        ?: track.meta
                            ?.image
                            ?.versions
                            ?.values
                            ?.firstNotNullOfOrNull { version -> version?.imageUrl }

                // A track missing its id, its file URL or its name is dropped. Artwork is
                // optional, so a track with no image versions still appears, with a null artwork
                // URI.
                if (track.id == null || mediaUrl == null || track.name == null) {
                  return@mapNotNull null
                }

                // Each item uses the track's file URL as its media URI and the track name as its
                // title.
                return@mapNotNull MediaItem.Builder()
                    .setMediaId(track.id!!)
                    .setRequestMetadata(
                        MediaItem.RequestMetadata.Builder()
                            .setMediaUri(Uri.parse(mediaUrl))
                            .setExtras(bundleOf("parentId" to parentId))
                            .build())
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(track.name)
                            .setArtworkUri(imageUrl?.let { Uri.parse(it) })
                            .setIsBrowsable(false)
                            .setIsPlayable(true)
                            .build())
                    .build()
              }
        }
        .compose(rxNetwork.singleTransformer<List<MediaItem>>())
  }
}
