/*
 * Exposes three LiveData streams to the UI: a toggle outcome, a per-bookmark loaded state and a
 * paged list of page elements. Toggle and load requests subscribe to BookmarkService results, turn
 * each flag into an id and flag pair, and post event objects to the matching stream. Most of these
 * objects carry an onConsume lambda that resets the stream to an empty object. The paged list
 * follows the params stream, so each setParams or resetParams call swaps in a new pager whose
 * bookmarks are mapped to PageElement.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams.Indexed
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

@HiltViewModel
class BookmarkViewModel @Inject constructor(
    private val application: Application,
    private val bookmarkUIMapper: BookmarkUIMapper,
    private val bookmarksSourceFactory: BookmarksSourceFactory,
    private val bookmarkService: BookmarkService,
) : ViewModel() {
    /**
     * Holds the subscriptions from toggleBookmark and loadBookmarked so that onCleared can dispose
     * any that are still running.
     */
    private val disposables = CompositeDisposable()

    private val mutableBookmarked = MutableLiveData<OnBookmarked>()
    val bookmarked: LiveData<OnBookmarked> = mutableBookmarked

    /**
     * A successful toggle updates both bookmarkLoaded and bookmarked, while a failure reaches only
     * bookmarked.
     */
    fun toggleBookmark(bookmark: Bookmark) {
        disposables.add(
            bookmarkService.toggleBookmark(bookmark)
                .map { bookmarked -> toggledBookmarkPair(bookmark, bookmarked) }
                .subscribeBy(
                    onError = { onToggleErrorHandler(this, it) },
                    onSuccess = { onToggleBookmarkResult(this, it) },
                )
        )
    }

    fun loadBookmarked(bookmark: Bookmark) {
        disposables.add(
            bookmarkService.isBookmarked(bookmark)
                .map { bookmarked -> bookmarkIdAndFlag(bookmark, bookmarked) }
                .subscribeBy(
                    onError = { onBookmarkLoadError(this, it) },
                    onSuccess = { onBookmarkLoadedResult(this, it) },
                )
        )
    }

    /**
     * Until setParams or resetParams gives this a value, bookmarks emits nothing, because
     * switchMap only reacts to values that have been set.
     */
    private val mutableParams = MutableLiveData<Indexed>()

    fun setParams(params: Indexed) {
        mutableParams.value = params
    }

    fun resetParams() {
        // perPage equals BOOKMARK_TYPE_PAGE here, so a reset always routes to createBookmarkPager
        // in createPagingLiveData.
        mutableParams.value = Indexed(page = 1, perPage = BOOKMARK_TYPE_PAGE)
    }

    // a new pager is created for every params change
    val bookmarks: LiveData<PagingData<PageElement>> = mutableParams
        .switchMap { params -> createPagingLiveData(this, params) }

    /**
     * clear disposes every pending toggle and load subscription, so no callback writes to LiveData
     * after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The all-null default is the consumed state that onToggleBookmarkCleared posts, while an
     * event holds either isBookmarked or error.
     */
    data class OnBookmarked(
        val isBookmarked: Boolean? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    private val mutableBookmarkLoaded = MutableLiveData<OnBookmarkLoaded>()
    val bookmarkLoaded: LiveData<OnBookmarkLoaded> = mutableBookmarkLoaded

    // wrapper object over bookmark page state
    data class OnBookmarkLoaded(
        val id: String? = null,
        val isBookmarked: Boolean? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    private fun resetOnBookmarkLoaded() {
        mutableBookmarkLoaded.value = OnBookmarkLoaded()
    }

    companion object {
        // params value that selects the bookmark page pager
        private const val BOOKMARK_TYPE_PAGE = 3

        // The lambda bodies above, named for BookmarkFlagFunction, BookmarkViewModelAction and
        // BookmarkViewModelCallback.
        @JvmStatic
        fun toggledBookmarkPair(bookmark: Bookmark, bookmarked: Boolean): Pair<String, Boolean> =
            BookmarkExt.getId(bookmark) to bookmarked

        @JvmStatic
        fun bookmarkIdAndFlag(bookmark: Bookmark, bookmarked: Boolean): Pair<String, Boolean> =
            BookmarkExt.getId(bookmark) to bookmarked

        @JvmStatic
        fun onToggleBookmarkCleared(vm: BookmarkViewModel) {
            // Replacing the event with an empty object stops an observer that reattaches from
            // acting on the same toggle result twice.
            vm.mutableBookmarked.value = OnBookmarked()
        }

        @JvmStatic
        fun resetBookmarkedState(vm: BookmarkViewModel) = vm.resetOnBookmarkLoaded()

        @JvmStatic
        fun onToggleErrorHandler(vm: BookmarkViewModel, error: Throwable) {
            vm.mutableBookmarked.value = OnBookmarked(
                error = error, onConsume = { onToggleBookmarkCleared(vm) },
            )
        }

        @JvmStatic
        fun onToggleBookmarkResult(vm: BookmarkViewModel, result: Pair<String, Boolean>) {
            val (id, isBookmarked) = result
            // bookmarkLoaded is written first, so observers of the loaded state see the new flag
            // under the same id that toggleBookmark resolved.
            vm.mutableBookmarkLoaded.value = OnBookmarkLoaded(
                id = id,
                isBookmarked = isBookmarked,
                onConsume = { resetBookmarkedState(vm) },
            )

            vm.mutableBookmarked.value = OnBookmarked(
                isBookmarked = isBookmarked,
                onConsume = { onToggleBookmarkCleared(vm) },
            )
        }

        @JvmStatic
        fun onBookmarkLoadError(vm: BookmarkViewModel, error: Throwable) {
            vm.mutableBookmarkLoaded.value = OnBookmarkLoaded(
                error = error,
                onConsume = { resetBookmarkedState(vm) },
            )
        }

        @JvmStatic
        fun onBookmarkLoadedResult(vm: BookmarkViewModel, result: Pair<String, Boolean>) {
            val (id, isBookmarked) = result
            // With no onConsume set, this loaded state stays until a later toggle, load error or
            // reset replaces it.
            vm.mutableBookmarkLoaded.value = OnBookmarkLoaded(
                id = id,
                isBookmarked = isBookmarked,
            )
        }

        @JvmStatic
        fun transformPagingData(vm: BookmarkViewModel, data: PagingData<Bookmark>): PagingData<PageElement> =
            data.map { bookmark ->
                val post = ColorFamily.Post.getInstance(vm.application)
                return@map vm.bookmarkUIMapper.map(bookmark, post)
            }

        /**
         * A new pager is created for every params change.
         */
        @JvmStatic
        fun createPagingLiveData(vm: BookmarkViewModel, params: Indexed): LiveData<PagingData<PageElement>> {
            val factory = vm.bookmarksSourceFactory.run {
                // The perPage value picks the factory method, so 3 goes to createBookmarkPager and
                // any other value, for example 20, goes to createBookmarkPagerByString.
                when (params.perPage) {
                    BOOKMARK_TYPE_PAGE -> createBookmarkPager(params)
                    else -> createBookmarkPagerByString(params)
                }
            }
            // cachedIn scopes the mapped paging data to the view model, so a new observer after a
            // configuration change reuses the loaded pages instead of starting a fresh load.
            return factory.liveData
                .map { data -> transformPagingData(vm, data) }
                .cachedIn(vm)
        }
    }
}
