/*
 * Loads pages of Giphy gifs through a Retrofit API and publishes them through one
 * EndlessListManagerImpl, which observeGifs exposes. The four public loaders differ only in their
 * endpoint, in whether they start over, and in which error logger they pass. Each goes through
 * load, which picks the offset, runs the request on the io scheduler, converts the page and
 * updates the manager on the main thread.
 */
package uk.co.valroro.feature.gif.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.gif.domain.GiphyKey

/**
 * Pages of gifs from Giphy, searched or trending, kept as one endless list: search and loadLatest
 * start it again, searchMore and loadMoreLatest append the next page. Giphy's API is reached at
 * the app's server setting (R.string.disciple_server), which points it at this machine.
 */
class GiphyRepository @Inject constructor(
    retrofit: Retrofit,
    private val keyProvider: GiphyKey.Provider,
    private val converter: GiphyConverter,
) {
    private val api = retrofit.create(Api::class.java)
    private val manager = EndlessListManagerImpl<GifResult>()

    fun observeGifs(): Observable<EndlessList<GifResult>> = manager.getStateSubject()

    /**
     * A null query is sent as an empty q parameter.
     */
    fun search(query: String?): Disposable = load(fresh = true, ::onSearchError) { offset ->
        api.getGifs("$BASE_URL/search", keyProvider.get().value, query.orEmpty(), offset, PAGE_SIZE)
    }

    fun searchMore(query: String?): Disposable = load(fresh = false, ::onSearchError) { offset ->
        api.getGifs("$BASE_URL/search", keyProvider.get().value, query.orEmpty(), offset, PAGE_SIZE)
    }

    /**
     * Trending passes a null q, which Retrofit leaves out of the request.
     */
    fun loadLatest(): Disposable = load(fresh = true, ::onTrendingError) { offset ->
        api.getGifs("$BASE_URL/trending", keyProvider.get().value, null, offset, PAGE_SIZE)
    }

    fun loadMoreLatest(): Disposable = load(fresh = false, ::onTrendingError) { offset ->
        api.getGifs("$BASE_URL/trending", keyProvider.get().value, null, offset, PAGE_SIZE)
    }

    /**
     * Each call starts a new request and returns its subscription; disposing it cancels that
     * request.
     */
    private fun load(
        fresh: Boolean,
        logError: (Throwable) -> Unit,
        request: (offset: Int) -> Single<GiphySearchResultDto>,
    ): Disposable {
        // A fresh load starts at offset 0, and a next page starts after the items already listed:
        // with 48 gifs shown, the request uses offset 48 and limit 24. The count is read before
        // reload is called.
        val offset = if (fresh) 0 else manager.getCurrentList().items.size
        manager.reload()
        return request(offset)
            .map(converter::convertResults)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { gifs -> if (fresh) manager.loadList(gifs) else manager.emitLoaded(gifs) },
                { error ->
                    logError(error)
                    manager.emitError(e = error)
                }
            )
    }

    interface Api {
        @GET
        fun getGifs(
            @Url url: String,
            @Query("api_key") apiKey: String,
            @Query("q") query: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
        ): Single<GiphySearchResultDto>
    }

    companion object {
        private const val BASE_URL = "v1/gifs"
        /**
         * Sent as the limit on every request.
         */
        private const val PAGE_SIZE = 24

        fun onSearchError(error: Throwable) = Timber.e(error, "Failed to search gifs")

        fun onTrendingError(error: Throwable) = Timber.e(error, "Failed to load trending gifs")

        fun onGifByIdError(error: Throwable) = Timber.e(error, "Failed to load the gif")

        fun onRandomError(error: Throwable) = Timber.e(error, "Failed to load a random gif")
    }
}
