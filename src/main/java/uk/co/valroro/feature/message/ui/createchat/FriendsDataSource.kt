/*
 * Pages friends for the create-chat picker, keyed by each page's nextPageUrl. Each load picks
 * between a name search and the available-friends feed, maps every item to a ChatUser, and turns a
 * failure into an error result.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.message.data.ConversationsRepository

internal class FriendsDataSource(
    private val conversationsRepository: ConversationsRepository,
    private val query: String,
) : RxPagingSource<String, ChatUser>() {

    /**
     * Null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ChatUser>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, ChatUser>> {
        // The query only drives the first load (key null); any later page, even one keyed by a
        // search's nextPageUrl, comes from getAvailableFriends.
        val single = if (query.isNotBlank() && params.key == null) {
            conversationsRepository.searchFriendsByName(query)
        } else {
            conversationsRepository.getAvailableFriends(params.key)
        }
        return single
            .map<LoadResult<String, ChatUser>> { page ->
                LoadResult.Page(
                    data = page.items.map { ChatUser(it.id, it.displayName, it.isVerified, it.avatar) },
                    prevKey = null,
                    nextKey = page.metadata.nextPageUrl,
                )
            }
            .onErrorReturn(::errorResultFrom)
    }

    /**
     * Paging then sees the failure as an error result instead of a failed Single.
     */
    companion object {
        /** A failed load becomes an error page rather than failing the Single. */
        @JvmStatic
        fun errorResultFrom(error: Throwable): LoadResult<String, ChatUser> = LoadResult.Error(error)
    }
}
