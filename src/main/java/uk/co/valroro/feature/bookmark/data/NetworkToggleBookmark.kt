/*
 * Flips the bookmark state of a folder or post and emits the new state. First, NetworkIsBookmarked
 * reports the current state. Depending on that result, the item is either removed or added. Adding
 * sends the type's raw value and the id in the request body, while removing passes the type name
 * in lowercase with the id. Because the check maps a 404 to false, an item the server does not
 * know is added.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkType

internal class NetworkToggleBookmark @Inject constructor(
    private val isBookmarked: NetworkIsBookmarked,
    private val apiProvider: Provider<BookmarkApi>
) {

    private fun addBookmark(bookmark: Bookmark): Completable =
        Completable.defer { addBookmarkCompletable(bookmark, this) }

    private fun removeBookmark(bookmark: Bookmark): Completable =
        Completable.defer { removeBookmarkCompletable(bookmark, this) }

    companion object {

        @JvmStatic
        fun addBookmarkCompletable(bookmark: Bookmark, toggle: NetworkToggleBookmark): CompletableSource {
            val id = BookmarkExt.getId(bookmark)
            val type = BookmarkExt.getType(bookmark)
            return toggle
                .getBookmarkApi().addBookmark(
                    BookmarkApi.Bookmark(
                        type.rawValue,
                        id
                    )
                )
        }

        @JvmStatic
        fun removeBookmarkCompletable(bookmark: Bookmark, toggle: NetworkToggleBookmark): CompletableSource {
            val id = BookmarkExt.getId(bookmark)
            val type = BookmarkExt.getType(bookmark)
            // Locale.US keeps the lowercase conversion independent of the device locale, so the
            // same type name is produced everywhere.
            val typeName = type.rawValue.lowercase(Locale.US)
            return when (type) {
                BookmarkType.FOLDER -> toggle
                    .getBookmarkApi().deleteBookmark(typeName, id)

                BookmarkType.POST -> toggle
                    .getBookmarkApi().deleteBookmark(typeName, id)
            }
        }

        /**
         * The new state is emitted only after the add or remove completes. For example,
         * bookmarked=true removes the item and emits false. If the call fails, that error is
         * emitted instead.
         */
        private fun toggleBookmarkAction(
            toggle: NetworkToggleBookmark,
            bookmark: Bookmark,
            bookmarked: Boolean
        ): SingleSource<Boolean> =
            when (bookmarked) {
                true ->
                    toggle.removeBookmark(bookmark)
                        .andThen(Single.just(false))

                false ->
                    toggle.addBookmark(bookmark)
                        .andThen(Single.just(true))
            }
    }

    private fun getBookmarkApi(): BookmarkApi =
        apiProvider.get()

    /**
     * Two requests run in order: the state check first, then the add or remove based on its
     * result.
     */
    fun toggleBookmark(bookmark: Bookmark): Single<Boolean> =
        isBookmarked
            .isBookmarked(bookmark)
            .flatMap { toggleBookmarkAction(this, bookmark, it) }

}
