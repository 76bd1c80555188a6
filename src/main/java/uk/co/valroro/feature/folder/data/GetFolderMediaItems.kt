/*
 * Builds the playable Media3 items for a folder. The calls run one after another: paywall, owned
 * products, folder details, then the folder's track items, following next-page links until none
 * remain. Each track's premium status is resolved against the paywall and the owned products. Only
 * free, named tracks become MediaItems, each carrying the folder id as its parentId extra and
 * artwork taken from the track or, failing that, the folder.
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
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.getPaywallSingle
import uk.co.valroro.lib.rx.network.RxNetwork

class GetFolderMediaItems
@Inject
constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val rxNetwork: RxNetwork,
    private val getPaywall: GetPaywall,
    private val folderMapper: FolderMapper,
    private val assetMapper: AssetMapper
) {

  // Both API factories create a new service object from the provided Retrofit on each use,
  // including inside the paging loop.
  private fun createFolderApi(): FolderApi = retrofitProvider.get().create(FolderApi::class.java)

  private fun createPurserApi(): PurserApi = retrofitProvider.get().create(PurserApi::class.java)

  // The nested flatMaps make each request wait for the one before it, and a failure at any step
  // fails the whole chain.
  fun fetchFolderMediaItems(parentId: String): Single<List<MediaItem>> =
      getPaywall
          .getPaywallSingle()
          .flatMap { paywall ->
            createPurserApi().ownedProducts().flatMap { ownedProducts ->
              createFolderApi().getFolderV3(parentId).flatMap { folderResponse ->
                createFolderApi()
                    .getItems(parentId, PAGE_SIZE, listOf("track"))
                    .mapTracks(paywall, ownedProducts)
                    .map { tracks ->
                      folderResponse.folder
                          ?.let {
                            // A newly constructed Configuration.Navigation is passed here, so
                            // isRoot reflects that object rather than any loaded configuration.
                            folderMapper.toFolder(
                                it, paywall, ownedProducts, Configuration.Navigation())
                          }
                          ?.let { toMediaItems(it, tracks) }
                          ?: run {
                            // This branch is reached when the response has no folder or toFolder
                            // returns null because the id is missing. A Folder built from parentId
                            // alone is used so that the tracks are still emitted.
                            val folder = Folder(parentId)
                            toMediaItems(folder, tracks)
                          }
                    }
              }
            }
          }
          .compose(rxNetwork.singleTransformer<List<MediaItem>>())

  // Collects the tracks of the first page and then follows the next-page links
  private fun Single<FolderItemV3.Collection>.mapTracks(
      paywall: Paywall,
      ownedProducts: OwnedProductsDto
  ): Single<List<Asset.Track>> = map { response ->
    var nextPageUrl = response.meta?.nextPage

    val allTracks = mutableListOf<Asset.Track>()
    // The first page is converted before the loop, so a response with no next link gives just its
    // own tracks.
    allTracks += toTracks(response, paywall, ownedProducts)

    // A null or blank nextPage ends paging. Each further page is fetched with blockingGet inside
    // this map, so the Single emits only after every page has loaded. For example, 120 tracks take
    // three requests of up to 50 items each.
    while (nextPageUrl != null && nextPageUrl.isNotBlank()) {
      @Suppress("BlockingMethodInNonBlockingContext")
      val nextResponse = createFolderApi().getNextItems(nextPageUrl, PAGE_SIZE).blockingGet()
      nextPageUrl = nextResponse.meta?.nextPage
      allTracks += toTracks(nextResponse, paywall, ownedProducts)
    }

    allTracks
  }

  private fun toTracks(
      collection: FolderItemV3.Collection,
      paywall: Paywall,
      ownedProducts: OwnedProductsDto
  ): List<Asset.Track> =
      collection.items
          .orEmpty()
          .mapNotNull {
            // Items of any other type are skipped. This matters for the next-page requests, which
            // are not given the "track" filter that the first request has.
            when (it.itemType) {
              "track" -> assetMapper.schemaToTrackWithPaywall(it, paywall, ownedProducts)
              else -> null
            }
          }

  // Only named tracks whose premium status is Free are kept, so locked tracks never reach the
  // player.
  private fun toMediaItems(folder: Folder, tracks: List<Asset.Track>): List<MediaItem> =
      tracks.mapNotNull { track ->
        if (track.name == null || track.premiumStatus !is PremiumStatus.Free) {
          return@mapNotNull null
        }

        // Folder artwork prefers image over cover and uses the URL of the tallest version.
        val folderArtworkUri =
            listOfNotNull(folder.image, folder.cover)
                .firstOrNull()
                ?.findTallestVersion()
                ?.url
                ?.let { Uri.parse(it) }
        val trackArtworkUri = track.image?.findTallestVersion()?.url?.let { Uri.parse(it) }
        // Track artwork wins, with the folder's artwork as the fallback; both may be null.
        val artworkUri = trackArtworkUri ?: folderArtworkUri

        // Artists are joined with joinToString's default ", " separator, so ["A", "B"] becomes "A,
        // B".
        MediaItem.Builder()
            .setMediaId(track.id)
            .setRequestMetadata(
                MediaItem.RequestMetadata.Builder()
                    .setMediaUri(Uri.parse(track.url))
                    .setExtras(bundleOf("parentId" to folder.id))
                    .build())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtist(track.artistTitles.joinToString())
                    .setTitle(track.name)
                    .setArtworkUri(artworkUri)
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .build())
            .build()
      }

  private companion object {
    /**
     * This page size is sent with the first request and with every next-page request.
     */
    private const val PAGE_SIZE = 50
  }
}
