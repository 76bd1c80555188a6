/*
 * Fetches bookmark pages, toggles a bookmark, and checks whether one is bookmarked, each as a
 * one-shot Rx result.
 */
package uk.co.valroro.feature.bookmark.domain

import io.reactivex.Single
import uk.co.valroro.lib.pagination.domain.Page

interface BookmarkService {
    fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>>
    fun toggleBookmark(bookmark: Bookmark): Single<Boolean>
    fun isBookmarked(bookmark: Bookmark): Single<Boolean>
}
