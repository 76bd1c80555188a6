package uk.co.valroro.feature.gif.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.data.GiphyRepository

@HiltViewModel
class GiphyViewModel @Inject constructor(
    private val repository: GiphyRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val results = MutableLiveData<EndlessList<GifResult>>()

    /**
     * No-op until search or loadLatest runs, so invokeRetry does nothing before then.
     */
    var retryAction: (() -> Unit) = { emptyAction() }

    init {
        disposables.add(
            repository.observeGifs().subscribeBy(
                onError = { onInitError(it) },
                onNext = { onResultsLoaded(this, it) }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun invokeRetry() {
        retryAction()
    }

    fun search(query: String?) {
        // Retry pages further with the same query instead of restarting the search.
        retryAction = { onSearchQuery(this, query) }
        disposables.add(
            repository.search(query)
        )
    }

    fun loadLatest() {
        // Later retries page further through the latest GIFs instead of reloading from the start.
        retryAction = { refreshTrending(this) }
        disposables.add(repository.loadLatest())
    }

    companion object {
        @JvmStatic
        fun onInitError(error: Throwable) = Timber.e(error, "GiphyViewModel#init")

        @JvmStatic
        fun emptyAction() = Unit

        @JvmStatic
        fun onResultsLoaded(viewModel: GiphyViewModel, list: EndlessList<*>) {
            @Suppress("UNCHECKED_CAST")
            viewModel.results.postValue(list as EndlessList<GifResult>)
        }

        @JvmStatic
        fun onSearchQuery(viewModel: GiphyViewModel, query: String?) {
            viewModel.disposables.add(viewModel.repository.searchMore(query))
        }

        @JvmStatic
        fun refreshTrending(viewModel: GiphyViewModel) {
            viewModel.disposables.add(viewModel.repository.loadMoreLatest())
        }
    }
}
