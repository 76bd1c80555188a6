package uk.co.valroro.feature.message.ui.chat

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.pagination.domain.Page

internal class ChatMessageSource(
    private val conversation: Conversation,
    private val conversationRepository: ConversationsRepository,
    private val mapMessage: (ConversationMessage) -> ChatMessage
) : RxPagingSource<String, ChatMessage>() {
    /**
     * Returning null makes every refresh restart from the first page, which is loaded by
     * conversation id.
     */
    override fun getRefreshKey(state: PagingState<String, ChatMessage>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, ChatMessage>> {
        // The first page is loaded by conversation id, later pages by the cursor key.
        val source = if (params.key == null) {
            conversationRepository.getMessages(conversationId = conversation.id)
        } else {
            // The key is the nextCursor of the previous page, passed on as a page URL.
            conversationRepository.getMessagesNextPage(url = params.key!!)
        }
        // prevKey is always null, so paging runs forward only. Errors become LoadResult.Error
        // rather than failing the Single.
        return source
            .map<LoadResult<String, ChatMessage>> { page -> mapPage(this, page) }
            .onErrorReturn(::mapError)
        }

    companion object {
        /** A loaded page with its messages mapped; prevKey null, nextKey the next page's URL. */
        @JvmStatic
        fun mapPage(source: ChatMessageSource, page: Page<ConversationMessage>): LoadResult<String, ChatMessage> =
            LoadResult.Page(
                data = page.items.map(source.mapMessage),
                prevKey = null,
                nextKey = page.metadata.nextPageUrl
            )

        /** A failed load becomes an error page rather than failing the Single. */
        @JvmStatic
        fun mapError(error: Throwable): LoadResult<String, ChatMessage> = LoadResult.Error(error)
    }
}
