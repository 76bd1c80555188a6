/*
 * Loads pages of conversations for a Paging 3 list through RxJava. loadSingle picks the key to
 * fetch and asks the repository for that page. The current account is then fetched, and each
 * conversation is mapped to a UI entity together with the update flow, scope and callbacks. Each
 * key carries the key of the page before it, so prepend and refresh can step back without a
 * separate backward URL.
 */
package uk.co.valroro.feature.message.ui.messages

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.pagination.domain.Page

/**
 * RxJava-based paging source of conversations, keyed by page URL.
 */
internal class MessagesDataSource(
    private val includeArchived: Boolean,
    private val accountRepository: AccountRepository,
    private val uiMessageEntityMapper: UiMessageEntity.Mapper,
    private val conversationsRepository: ConversationsRepository,
    private val conversationUpdates: Flow<Conversation>,
    private val scope: CoroutineScope,
    private val onLeave: (Conversation) -> Unit,
    private val onMarkAsUnread: (Conversation) -> Unit,
) : RxPagingSource<MessagesDataSource.PaginationKey, UiMessageEntity>() {

    private fun loadPageSafely(
        key: PaginationKey?,
        req: Single<Page<Conversation>>
    ): Single<LoadResult<PaginationKey, UiMessageEntity>> {
        // onErrorReturn sits after flatMap, so a failure from either the page request or the
        // account fetch reaches Paging as a LoadResult.Error rather than a failed Single.
        return req.flatMap { loadConversations(key, it) }
            .onErrorReturn { errorResult(it) }
    }

    override fun loadSingle(params: LoadParams<PaginationKey>): Single<LoadResult<PaginationKey, UiMessageEntity>> {
        // Prepend params hold a loaded page's prevKey, which is the key that page was loaded with,
        // so the page before it is that key's prevKey. Refresh and append use the key as given.
        // Example: page two, loaded with K1 = (url1, null), reports K1 as its prevKey; prepending
        // gives K1.prevKey = null, which reloads the first page.
        val currentKey = when (params) {
            is LoadParams.Prepend<*> -> {
                @Suppress("UNCHECKED_CAST")
                val k = params as LoadParams.Prepend<PaginationKey>
                k.key.prevKey
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                params.key as PaginationKey?
            }
        }

        // A null key asks the repository for the first page by passing a null URL.
        return if (currentKey == null) {
            loadPageSafely(
                key = null,
                req = conversationsRepository.getConversations(null, includeArchived)
            )
        } else {
            loadPageSafely(
                key = currentKey,
                req = conversationsRepository.getConversations(
                    currentKey.url,
                    includeArchived
                )
            )
        }
    }

    /**
     * Picks the loaded page closest to the anchor position, whatever the sizes of the pages.
     */
    override fun getRefreshKey(state: PagingState<PaginationKey, UiMessageEntity>): PaginationKey? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor) ?: return null
        // A page's prevKey is the key it was loaded with.
        return anchorPage.prevKey
    }

    private fun loadConversations(
        key: PaginationKey?,
        conversationsPage: Page<Conversation>
    ): Single<LoadResult<PaginationKey, UiMessageEntity>> {
        // The account is fetched again on every page load, so each mapped conversation gets it.
        return accountRepository.fetchAccount().map { account ->
            conversationsPage.toPage(key, account)
        }
    }

    private fun Page<Conversation>.toPage(
        key: PaginationKey?,
        account: Account
    ): LoadResult<PaginationKey, UiMessageEntity> {
        // The next key keeps the current key as its prevKey. A missing next page URL gives a null
        // nextKey, which stops appending.
        val nextKey = metadata.nextPageUrl?.let { PaginationKey(url = it, prevKey = key) }
        val items = items.map {
            uiMessageEntityMapper.mapConversation(
                it,
                account,
                conversationUpdates,
                scope,
                onLeave,
                onMarkAsUnread
            )
        }
        // The key this page was loaded with is reported as its prevKey. For the first page that
        // key is null, so nothing is prepended before it.
        return LoadResult.Page(items, key, nextKey)
    }

    companion object {
        @JvmStatic
        fun errorResult(error: Throwable): LoadResult<PaginationKey, UiMessageEntity> {
            return LoadResult.Error(error)
        }
    }

    /**
     * url is the page address given to the repository. prevKey links to the key of the previous
     * page and is null when that page was the first.
     */
    internal data class PaginationKey(
        val url: String,
        val prevKey: PaginationKey? = null
    )
}
