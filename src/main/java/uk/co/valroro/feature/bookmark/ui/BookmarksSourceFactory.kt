/*
 * Builds Paging 3 Pagers of bookmarks for a given BookmarkGetParams.Indexed. One is Int-keyed and
 * backed by NoPaginationBookmarksSource with LimitedPaging; the other is String-keyed and backed
 * by PaginateBookmarksSource. Both use a page size of 20 and pass a factory lambda, so each
 * invalidation gets a new PagingSource built from the same params.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.lib.pagination.LimitedPaging

class BookmarksSourceFactory @Inject constructor(
    private val bookmarkService: BookmarkService,
) {
    fun createBookmarkPager(getBookmarksParams: BookmarkGetParams.Indexed): Pager<Int, Bookmark> {
        val pagingConfig = PagingConfig(
            pageSize = 20,
        )
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                createSource(pagingConfig, getBookmarksParams)
            },
        )
    }

    /**
     * The params are captured once, so a different filter set needs a new Pager; the ViewModel's
     * flatMapLatest builds one for each distinct set.
     */
    fun createBookmarkPagerByString(getBookmarksParams: BookmarkGetParams.Indexed): Pager<String, Bookmark> {
        val pagingConfig = PagingConfig(
            pageSize = 20,
        )
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                createPaginatedSource(getBookmarksParams)
            },
        )
    }

    /**
     * LimitedPaging takes its page size from the same config, so it always matches the Pager's 20.
     */
    private fun createSource(pagingConfig: PagingConfig, getBookmarksParams: BookmarkGetParams.Indexed): PagingSource<Int, Bookmark> {
        return NoPaginationBookmarksSource(
            bookmarkService,
            getBookmarksParams,
            LimitedPaging<Bookmark>(pagingConfig.pageSize),
        )
    }

    /**
     * This source takes no PagingConfig; it receives only the service and the params.
     */
    private fun createPaginatedSource(getBookmarksParams: BookmarkGetParams.Indexed): PagingSource<String, Bookmark> {
        return PaginateBookmarksSource(
            bookmarkService,
            getBookmarksParams,
        )
    }
}
