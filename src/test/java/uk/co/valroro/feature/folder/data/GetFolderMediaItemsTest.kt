/*
 * Integration test of GetFolderMediaItems against a stub backend. A folder holds one track without
 * a product and one track tied to an in-app product the member has not bought. Fetching the folder
 * must give exactly one player item, for the free track, carrying its title, its media URL on the
 * backend and the folder id as parentId.
 */
package uk.co.valroro.feature.folder.data

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Folder playback job: a folder's tracks become the player's items, and a track sold in-app that the member hasn't bought is left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetFolderMediaItemsTest {

    /**
     * Connectivity always reports true, and the one-shot check completes at once, so any wait for
     * the network passes immediately.
     */
    private val connected = object : RxNetwork {
        override fun observeNetworkConnectivity(): Observable<Boolean> = Observable.just(true)
        override fun observeNetworkConnectivityOnce(): Completable = Completable.complete()
    }

    @Test
    fun freeTracksArePlayableAndAnUnboughtOneIsLeftOut() = Backend.start("{}").use { backend ->
        val accounts = SignedIn(backend)
        accounts.register("member@example.com")
        val folder = backend.addFolder("Sermons")
        // The last argument is the track's product; null means it needs no purchase.
        val free = backend.addTrack(folder, "Morning", "Choir", null)
        // This track carries a product id that the member never buys, so it must be left out.
        backend.addTrack(folder, "Concert", "Choir", "concert_album")
        val retrofit = accounts.retrofit("member@example.com")
        // One PremiumStatusMapper is shared by the asset mapper and the folder mapper, so both
        // judge premium status the same way.
        val premium = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        val assetMapper = AssetMapper(ImageMapper(), premium)

        // blockingGet waits on the calling thread for the network fetch and the mapping to finish.
        val items = GetFolderMediaItems({ retrofit }, connected, GetPaywall { Single.just(Paywall()) },
            FolderMapper(ImageMapper(), premium, assetMapper), assetMapper).fetchFolderMediaItems(folder).blockingGet()

        // Only the free track's id is present, which proves the unbought track was dropped.
        assertEquals(listOf(free), items.map { it.mediaId })
        assertEquals("Morning", items.single().mediaMetadata.title)
        // The backend serves each track's file at /media/<id>.mp3 under its own URL.
        assertEquals(backend.url() + "/media/$free.mp3", items.single().requestMetadata.mediaUri.toString())
        // The folder id travels in the request extras under parentId.
        assertEquals(folder, items.single().requestMetadata.extras!!.getString("parentId"))
    }
}
