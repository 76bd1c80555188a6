/*
 * Loads sticker packs once when the view model is created and publishes them, with the selected
 * pack index, as a Kotlin Result through LiveData, alongside a separate loading flag. The
 * repository stream is cut to its first value, which is passed to loadPacks. Success and failure
 * both clear the loading flag from the Rx callbacks with postValue. The selected index lives in
 * SavedStateHandle so it survives process recreation, and it is copied into State when loading
 * finishes.
 */
package uk.co.valroro.feature.comment.ui.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.feature.sticker.domain.StickersRepository

@HiltViewModel
class StickersViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val stickersRepository: StickersRepository,
) : ViewModel() {

    private var selectedPackIndex = 0
    private val disposables = CompositeDisposable()
    private val resultLiveData = MutableLiveData<Result<State>>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    init {
        loadingLiveData.value = false
        loadStickers()
    }

    override fun onCleared() {
        // Disposes the pending load so neither handler posts into LiveData after the view model is
        // cleared.
        disposables.clear()
    }

    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    val selectedPack: Int
        get() = savedStateHandle.get<Int>("selectedPack") ?: 0

    val state: MutableLiveData<Result<State>>
        get() = resultLiveData

    fun setSelectedPack(index: Int) {
        selectedPackIndex = index
        savedStateHandle.set("selectedPack", index)
    }

    /**
     * If the source completes without a value, firstOrError signals NoSuchElementException, and
     * that reaches handleLoadFailure like any other error.
     */
    private fun loadStickers() {
        loadingLiveData.value = true
        // Only the first emission of the source is used to load the packs.
        disposables += stickersRepository.observeStickers()
            .take(1)
            .firstOrError()
            .flatMap { stickersRepository.loadPacks(it) }
            .subscribeBy(
                onSuccess = ::handleLoadSuccess,
                onError = ::handleLoadFailure
            )
    }

    private fun handleLoadSuccess(packs: List<StickerPack>) {
        loadingLiveData.postValue(false)
        // selectedPack is read from saved state at this moment, so a selection made while loading
        // is included.
        resultLiveData.postValue(Result.success(State(selectedPack, packs)))
    }

    private fun handleLoadFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to load stickers")
        loadingLiveData.postValue(false)
        resultLiveData.postValue(Result.failure(throwable))
    }

    data class State(
        val selectedPack: Int,
        val packs: List<StickerPack>
    )

    companion object {
        // Static bridges for StickersViewModelHandler (case 0 and other).
        @JvmStatic
        fun onLoadFailure(viewModel: StickersViewModel, throwable: Throwable) = viewModel.handleLoadFailure(throwable)

        @JvmStatic
        fun onLoadSuccess(viewModel: StickersViewModel, packs: List<StickerPack>) = viewModel.handleLoadSuccess(packs)
    }
}
