/*
 * Selects which bookmarks to fetch: either a page, with a page size and a set of types to filter
 * by, or a single URL.
 */
package uk.co.valroro.feature.bookmark.domain

import java.util.EnumSet

sealed interface BookmarkGetParams {
    data class Indexed(
        val page: Int? = null,
        val perPage: Int = DEFAULT_PER_PAGE,
        val types: EnumSet<BookmarkType> = EnumSet.noneOf(BookmarkType::class.java)
    ) : BookmarkGetParams

    data class Url(val url: String) : BookmarkGetParams

    companion object {
        const val DEFAULT_PER_PAGE = 20
    }
}
