/*
 * Fetches and changes conversations, messages and friend lists through a Retrofit conversation
 * service, returning RxJava Single, Maybe or Completable streams. Their payloads are mapped to
 * domain types by ConversationsConverter, with paging metadata mapped by MetaDto.Mapper. Each
 * public method reads the service, issues one request and maps the response; action calls such as
 * archive or exit pass the service's Completable through unchanged. Paged lists start from a
 * parameterized endpoint and continue from a next-page URL. Single-conversation results go through
 * Maybe.fromCallable, so a null conversion completes empty instead of failing.
 */
package uk.co.valroro.feature.message.data

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

@Singleton
class ConversationsRepository @Inject constructor(
    private val converter: ConversationsConverter,
    private val retrofitProvider: Provider<Retrofit>,
    private val metaMapper: MetaDto.Mapper,
) {
    /**
     * A getter, not a stored field: every read calls retrofitProvider.get() and creates a service
     * from the result.
     */
    private val conversationService: ConversationService get() =
        retrofitProvider.get().create(ConversationService::class.java)

    fun getConversations(nextPage: String?, includeArchived: Boolean): Single<Page<Conversation>> {
        val service = conversationService
        // A null, empty or blank nextPage selects the first page, so "  " behaves like null; later
        // pages are fetched by URL alone and includeArchived is not passed, so it affects only the
        // first request.
        val source = if (nextPage.isNullOrBlank()) {
            service.getConversations(includeArchived)
        } else {
            service.conversationsNextPage(nextPage)
        }
        return source.map(::toConversationsPage)
    }

    fun getAvailableFriends(nextPage: String? = null): Single<Page<Friend>> {
        val service = conversationService
        // Same first-page rule as getConversations; a blank nextPage starts over at the first page
        // of available users.
        val source = if (nextPage.isNullOrBlank()) {
            service.getAvailableUsers("1")
        } else {
            service.friendsNextPage(nextPage)
        }
        return source.map(::toFriendsPage)
    }

    /**
     * If the converter yields null for the response, the Maybe completes with no value, so
     * subscribers must handle the empty case as well as errors.
     */
    fun getConversation(conversationId: Long): Maybe<Conversation> {
        return conversationService
            .getConversation(conversationId)
            .flatMapMaybe(::loadConversationMaybe)
    }

    /**
     * Returns only what one response holds; there is no next-page counterpart here.
     */
    fun findConversations(recipientIds: List<Long>): Single<Page<Conversation>> {
        return conversationService
            .findConversations(recipientIds)
            .map(converter::convertConversationsResponse)
    }

    fun markAsUnreadConversation(conversationId: Long): Completable {
        return conversationService.markAsUnreadConversation(conversationId)
    }

    fun renameConversation(conversationId: Long, name: String): Maybe<Conversation> {
        return conversationService
            .renameConversation(conversationId, name)
            .flatMapMaybe(::loadConversationMaybe)
    }

    fun unarchiveConversation(conversationId: Long): Completable {
        return conversationService.unarchiveConversation(conversationId)
    }

    fun archiveConversation(conversationId: Long): Completable {
        return conversationService.archiveConversation(conversationId)
    }

    fun markAllConversationsAsRead(): Completable {
        return conversationService.markAllConversationsAsRead()
    }

    fun exitConversation(conversationId: Long): Completable {
        return conversationService.exitConversation(conversationId)
    }

    fun getMessages(conversationId: String): Single<Page<ConversationMessage>> {
        return conversationService
            .getMessages(conversationId)
            .map(::toMessagesPage)
    }

    fun createMessage(conversationId: String, content: String, replyToId: String?): Single<ConversationMessage> {
        val service = conversationService
        // A mutable map lets reply_to_id be added only when replyToId is non-null, so a plain
        // message sends content alone.
        val body = mutableMapOf("content" to content)
        if (replyToId != null) {
            body["reply_to_id"] = replyToId
        }
        return service
            .createMessage(conversationId, body)
            .map { toConversationMessage(it) }
    }

    fun deleteMessage(messageId: String): Completable {
        return conversationService.deleteMessage(messageId)
    }

    fun editMessage(messageId: String, content: String): Single<ConversationMessage> {
        return conversationService
            .editMessage(messageId, mapOf("content" to content))
            .map { toConversationMessage(it) }
    }

    fun searchFriendsByName(query: String): Single<Page<Friend>> {
        return conversationService
            .searchFriendsByName(query)
            .map(::toFriendsPage)
    }

    fun markMessageRead(messageId: String): Completable {
        return conversationService.markMessageRead(messageId, "")
    }

    /**
     * Takes the complete next-page URL, not a conversation id.
     */
    fun getMessagesNextPage(url: String): Single<Page<ConversationMessage>> {
        return conversationService
            .messagesNextPage(url)
            .map(::toMessagesPage)
    }

    fun createConversation(recipientIds: List<Long>, name: String = ""): Maybe<Conversation> {
        // An empty name, including the default, is turned into null so the request never carries
        // an empty string as the name.
        val body = CreateConversationRequestDto(
            recipientIds = recipientIds,
            name = name.ifEmpty { null },
        )
        return conversationService
            .createConversation(body)
            .flatMapMaybe(::createLazyConversationMaybe)
    }

    private fun loadConversationMaybe(resp: ConversationResponseDto): Maybe<Conversation> {
        return Maybe.fromCallable {
            convertConversation(resp)
        }
    }

    /**
     * Same conversion as loadConversationMaybe; a null mapping again yields an empty Maybe.
     */
    private fun createLazyConversationMaybe(resp: ConversationResponseDto): Maybe<Conversation> {
        return Maybe.fromCallable {
            mapConversation(resp)
        }
    }

    private fun createConversationMaybe(resp: ConversationResponseDto): Maybe<Conversation> {
        return Maybe.fromCallable {
            toConversation(resp)
        }
    }

    private fun toConversationsPage(data: ConversationsDto): Page<Conversation> {
        return converter.convertConversationsResponse(data)
    }

    private fun toFriendsPage(resp: FriendsListResponseDto): Page<Friend> {
        return converter.mapFriends(resp)
    }

    private fun convertConversation(dto: ConversationResponseDto): Conversation? {
        return converter.mapConversationResponse(dto)
    }

    private fun mapConversation(dto: ConversationResponseDto): Conversation? {
        return converter.mapConversationResponse(dto)
    }

    private fun toConversation(dto: ConversationResponseDto): Conversation? {
        return converter.mapConversationResponse(dto)
    }

    /**
     * Null entries from mapMessages are dropped, so a page can hold fewer items than the server
     * sent: [m1, null, m2] becomes [m1, m2] with the response's meta unchanged.
     */
    private fun toMessagesPage(data: MessagesResponseDto): Page<ConversationMessage> {
        return Page(
            data = converter.mapMessages(data).filterNotNull(),
            meta = metaMapper.map(data.meta),
        )
    }

    /**
     * The !! makes a null mapping throw NullPointerException, which reaches subscribers of
     * createMessage and editMessage as an onError.
     */
    private fun toConversationMessage(resp: CreateMessageResponseDto): ConversationMessage {
        return converter.mapMessage(resp.message)!!
    }
}
