/*
 * Feeds Paging with FeedItems loaded through URL-driven calls. Each key holds the URL it loads and
 * the key before it, forming a chain: appends follow nextPageUrl, prepends step back one link, and
 * a refresh reuses the key that loaded the anchor page.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.lib.pagination.domain.Page

class FeedItemSource(
    private val loadItems: (nextPageUrl: String?) -> Single<Page<FeedItem>>,
) : RxPagingSource<FeedItemSource.PaginationKey, FeedItem>() {
    /**
     * A null url means the first page, since loadItems(null) is then called.
     */
    data class PaginationKey(
        val url: String? = null,
        val prevKey: PaginationKey? = null,
    )

    override fun loadSingle(params: LoadParams<PaginationKey>): Single<LoadResult<PaginationKey, FeedItem>> {
        /**
         * Paging passes a page's prevKey back as the prepend key, and that is the key that loaded
         * it, so one more step is needed. Example: page C loaded with kC (prevKey kB) asks to
         * prepend with kC, which resolves to kB and loads B.
         */
        val key =
            when (params) {
                is LoadParams.Prepend -> params.key.prevKey
                else -> params.key
            }
        /**
         * nextKey is null when there is no nextPageUrl, which stops appending; errors become a
         * result instead of failing the Single.
         */
        return loadItems(key?.url)
            .map<LoadResult<PaginationKey, FeedItem>> { page ->
                LoadResult.Page(
                    data = page.items,
                    prevKey = key,
                    nextKey =
                        page.metadata.nextPageUrl?.let { url ->
                            PaginationKey(
                                url = url,
                                prevKey = key,
                            )
                        },
                )
            }
            .onErrorReturn { throwable -> mapLoadError(throwable) }
    }

    /**
     * Picks the loaded page closest to the anchor, and refresh starts from the key that loaded
     * that page, which is held as its prevKey.
     */
    override fun getRefreshKey(state: PagingState<PaginationKey, FeedItem>): PaginationKey? =
        state.anchorPosition
            ?.let { anchorPosition -> state.closestPageToPosition(anchorPosition) }
            ?.prevKey

    companion object {
        /** A failed load becomes the pager's error result. */
        @JvmStatic
        fun mapLoadError(throwable: Throwable): LoadResult<PaginationKey, FeedItem> = LoadResult.Error(throwable)
    }
}
