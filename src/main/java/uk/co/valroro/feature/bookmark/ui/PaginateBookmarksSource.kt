/*
 * Loads bookmarks for the Paging library using page URLs as keys. The first load uses the indexed
 * request parameters, and each later load requests the URL that the previous page reported as its
 * next page. A service error is returned as a LoadResult.Error.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.lib.pagination.domain.Page

class PaginateBookmarksSource(
    private val bookmarkService: BookmarkService,
    private val bookmarkGetParams: BookmarkGetParams.Indexed
) : RxPagingSource<String, Bookmark>() {

    /**
     * With no refresh key, a refresh starts again from the first page, because no position within
     * the URL chain is kept.
     */
    override fun getRefreshKey(state: PagingState<String, Bookmark>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Bookmark>> =
        bookmarkService.getBookmarks(
            params.key?.takeIf { it.isNotBlank() }?.let {
                BookmarkGetParams.Url(it)
            } ?: bookmarkGetParams
        )
            .map { page -> page.buildPageResult(params.key) }
            .onErrorReturn { it.toErrorResult() }

    /**
     * The key this page was loaded with becomes its prevKey, and the server's next-page URL
     * becomes its nextKey; a null next URL stops further appends.
     */
    private fun Page<Bookmark>.buildPageResult(previousKey: String?): LoadResult<String, Bookmark> =
        LoadResult.Page(
            data = data,
            prevKey = previousKey,
            nextKey = meta.nextPageUrl
        )

    private fun Throwable.toErrorResult(): LoadResult<String, Bookmark> = LoadResult.Error(this)
}
