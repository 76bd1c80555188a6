/*
 * Asks the bookmark API whether a folder or a post is bookmarked and returns the flag from the
 * response. The endpoint is chosen by the bookmark's type. A 404 answer is reported as not
 * bookmarked, and every other failure reaches the subscriber.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkType

internal class NetworkIsBookmarked @Inject constructor(private val apiProvider: Provider<BookmarkApi>) {

    fun isBookmarked(bookmark: Bookmark): Single<Boolean> {
        // defer builds the request, and resolves the API provider, separately for each
        // subscription rather than when isBookmarked is called.
        return Single
            .defer { checkBookmarkedSingle(bookmark, this) }
            .map { readBookmarkedFlag(it) }
            .onErrorResumeNext(::onIsBookmarkedError)
    }

    companion object {
        // A 404 means the item is not bookmarked.
        private fun onIsBookmarkedError(e: Throwable): Single<Boolean> {
            return if (e is HttpException) {
                if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Single.just(false)
                } else {
                    Single.error(e)
                }
            } else {
                Single.error(e)
            }
        }

        private fun checkBookmarkedSingle(
            bookmark: Bookmark,
            bookmarked: NetworkIsBookmarked
        ): Single<BookmarkApi.Bookmarked> {
            val id = BookmarkExt.getId(bookmark)
            // The when covers FOLDER and POST, and each branch calls the endpoint for that type
            // with the same id.
            return when (BookmarkExt.getType(bookmark)) {
                BookmarkType.FOLDER -> bookmarked
                    .getBookmarkApi()
                    .getFolderBookmarked(id)

                BookmarkType.POST -> bookmarked
                    .getBookmarkApi()
                    .getPostBookmarked(id)
            }
        }

        private fun readBookmarkedFlag(bookmarked: BookmarkApi.Bookmarked): Boolean =
            bookmarked.isBookmarked
    }

    private fun getBookmarkApi(): BookmarkApi =
        apiProvider.get()

}
