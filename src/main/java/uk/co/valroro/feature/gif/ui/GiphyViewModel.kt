/*
 * Holds the paged GIF list for the UI. In init it subscribes once to the repository's GIF stream
 * and posts each EndlessList into results. search and loadLatest each start a first load and swap
 * nextPageAction, so loadNextPage continues in that mode. Every returned Disposable goes into one
 * CompositeDisposable, which onCleared clears.
 */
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

    /**
     * Filled with postValue from the repository stream, so updates may come from any thread.
     */
    val results = MutableLiveData<EndlessList<GifResult>>()

    /**
     * No-op until search or loadLatest runs, so loadNextPage does nothing before then.
     */
    var nextPageAction: (() -> Unit) = { emptyAction() }

    init {
        disposables.add(
            repository.observeGifs().subscribeBy(
                onError = { onInitError(it) },
                onNext = { onResultsLoaded(this, it) }
            )
        )
    }

    override fun onCleared() {
        // Stops the GIF stream subscription and any page loads still running once the ViewModel is
        // destroyed.
        disposables.clear()
    }

    fun loadNextPage() {
        nextPageAction()
    }

    fun search(query: String?) {
        // Next pages continue the same query instead of restarting the search.
        nextPageAction = { searchMore(this, query) }
        disposables.add(
            repository.search(query)
        )
    }

    fun loadLatest() {
        // Next pages go further through the latest GIFs instead of reloading from the start.
        nextPageAction = { loadMoreTrending(this) }
        disposables.add(repository.loadLatest())
    }

    companion object {
        @JvmStatic
        fun onInitError(error: Throwable) = Timber.e(error, "GiphyViewModel#init")

        @JvmStatic
        fun emptyAction() = Unit

        @JvmStatic
        fun onResultsLoaded(viewModel: GiphyViewModel, list: EndlessList<*>) {
            // The cast is unchecked because of type erasure, so the element type is not verified
            // here.
            @Suppress("UNCHECKED_CAST")
            viewModel.results.postValue(list as EndlessList<GifResult>)
        }

        @JvmStatic
        fun searchMore(viewModel: GiphyViewModel, query: String?) {
            // The same query captured by search, including null, is sent again for each further
            // page.
            viewModel.disposables.add(viewModel.repository.searchMore(query))
        }

        @JvmStatic
        fun loadMoreTrending(viewModel: GiphyViewModel) {
            viewModel.disposables.add(viewModel.repository.loadMoreLatest())
        }
    }
}
