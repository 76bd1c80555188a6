/*
 * Loads one album's tracks into an endless-list manager that observeTracks exposes. start calls
 * reload on the manager, waits for the paywall, and fetches the album's folder assets. It then
 * converts each asset to a MusicAlbum and passes the list, or the error, to the manager.
 */
package uk.co.valroro.feature.music.data

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.paywall.domain.GetPaywall

/** The tracks of one album as an endless list; start loads them. */
class MusicAlbumTracksManager(
    private val albumId: String,
    private val musicService: MusicServiceRetrofit,
    private val musicConverters: MusicConverters,
    private val getPaywall: GetPaywall,
) {
    private val manager = EndlessListManagerImpl<MusicAlbum>()

    fun observeTracks(): Observable<EndlessList<MusicAlbum>> = manager.getStateSubject()

    /** Tracks that can not be converted are dropped. */
    fun start(): Disposable {
        // reload runs before the request is subscribed, so it comes before any loadList or
        // emitError from this call.
        manager.reload()
        // The paywall value itself is unused. If getPaywall fails, the tracks are never requested
        // and the error reaches emitError with code -1.
        return getPaywall()
            .flatMap { musicService.getMusicTracks(albumId) }
            .map { dto -> dto.dataList.orEmpty().filterNotNull().mapNotNull(musicConverters::toTrack) }
            .subscribeBy(
                onError = { manager.emitError(-1, it.message, it) },
                onSuccess = { manager.loadList(it) },
            )
    }
}
