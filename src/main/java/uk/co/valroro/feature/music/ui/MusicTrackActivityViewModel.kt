/*
 * Loads one album and its track list for a screen, using the album id from saved state. On
 * construction it starts a tracks manager from the repository and passes its emissions to
 * tracksLiveData. A separate Single fetches the album itself into albumLiveData. Every
 * subscription is released in onCleared.
 */
package uk.co.valroro.feature.music.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager
import uk.co.valroro.feature.music.data.MusicRepository

@HiltViewModel
class MusicTrackActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: MusicRepository
) : ViewModel() {

    val tracksLiveData = MutableLiveData<EndlessList<MusicAlbum>>()
    val albumLiveData = MutableLiveData<MusicAlbum>()

    private val disposables = CompositeDisposable()
    private var tracksManager: MusicAlbumTracksManager? = null
    private var tracksDisposable: Disposable? = null

    private var albumId: Long? = null



    /**
     * Without ALBUM_ID in the saved state, nothing is loaded and both LiveData stay empty.
     */
    init {
        savedStateHandle
            .get<Long>(ALBUM_ID_KEY)
            ?.let { albumIdParam ->
                loadAlbum(albumIdParam)
            }
    }

    private fun loadAlbum(albumIdParam: Long) {
        albumId = albumIdParam

        repository
            .createTracksManager(albumIdParam.toString())
            .also {
                // The disposable from start joins disposables, so the manager is disposed in
                // onCleared.
                disposables += it
                    .start()
            }.also { manager ->
                tracksManager = manager

                // Any earlier tracks subscription is dropped first, so only the newest manager
                // feeds tracksLiveData.
                tracksDisposable?.dispose()

                // observeTracks may return null, which leaves tracksDisposable null and
                // tracksLiveData never set.
                tracksDisposable = manager
                    .observeTracks()
                    ?.subscribe(
                        { tracksLiveData.postValue(it) },
                        { it.printStackTrace() }
                    )
            }

        // With positional arguments, subscribeBy takes onError first and onSuccess second.
        // postValue lets the result arrive from any thread.
        disposables += repository
            .fetchAlbumSingle(albumIdParam)
            .subscribeBy(
                { Timber.e(it, "MusicTrackActivityViewModel#getAlbum") },
                { albumLiveData.postValue(it) }
            )
    }

    override fun onCleared() {
        disposables.clear()
        tracksDisposable?.dispose()
    }

    companion object {
        const val ALBUM_ID_KEY = "ALBUM_ID"
    }
}
