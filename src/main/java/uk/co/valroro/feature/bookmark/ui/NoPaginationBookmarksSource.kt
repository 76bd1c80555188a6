/*
 * Loads bookmarks for the Paging library using integer keys. Each load copies the indexed request
 * parameters with the requested key and fetches one page from the bookmark service. The key
 * factory then derives the previous and next keys from the returned items and the total count. A
 * service error becomes a LoadResult.Error instead of failing the Single.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.pagination.domain.Page

class NoPaginationBookmarksSource(
    private val bookmarkService: BookmarkService,
    private val bookmarkGetParams: BookmarkGetParams.Indexed,
    private val pagingKeyFactory: PagingKeyFactory<Bookmark>
) :
    RxPagingSource<Int, Bookmark>() {

    override fun getRefreshKey(state: PagingState<Int, Bookmark>): Int? = pagingKeyFactory.refreshKey(state)

    /**
     * The key is null on the initial load and is passed straight into copy, so every other request
     * field keeps its constructed value.
     */
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Bookmark>> =
        bookmarkService.getBookmarks(
            bookmarkGetParams.copy(params.key)
        )
            .map { page -> params.buildPageResult(page) }
            .onErrorReturn { it.toErrorResult() }

    private fun LoadParams<Int>.buildPageResult(
        page: Page<Bookmark>
    ): LoadResult<Int, Bookmark> =
        pagingKeyFactory.createKeys(this, page.data, page.meta.totalCount).let { keys ->
            LoadResult.Page(page.data, keys.prevKey, keys.nextKey)
        }

    private fun Throwable.toErrorResult(): LoadResult<Int, Bookmark> = LoadResult.Error(this)
}
