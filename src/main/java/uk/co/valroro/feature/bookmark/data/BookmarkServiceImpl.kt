/*
 * Implements BookmarkService by handing each call, unchanged, to its own injected network action
 * for listing, toggling or checking a bookmark. It adds no caching, threading or error handling,
 * so each returned Single behaves just as the action's Single does.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.lib.pagination.domain.Page

internal class BookmarkServiceImpl @Inject constructor(
    private val networkGetBookmarksAction: NetworkGetBookmarks,
    private val isBookmarkedAction: NetworkIsBookmarked,
    private val toggleBookmarkAction: NetworkToggleBookmark,
) : BookmarkService {
    override fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> {
        return networkGetBookmarksAction.getBookmarks(params)
    }

    /**
     * The Boolean is whatever NetworkToggleBookmark emits; this class does not interpret it.
     */
    override fun toggleBookmark(bookmark: Bookmark): Single<Boolean> {
        return toggleBookmarkAction.toggleBookmark(bookmark)
    }

    override fun isBookmarked(bookmark: Bookmark): Single<Boolean> {
        return isBookmarkedAction.isBookmarked(bookmark)
    }
}
