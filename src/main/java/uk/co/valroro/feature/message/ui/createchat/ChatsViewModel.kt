package uk.co.valroro.feature.message.ui.createchat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * What the create-chat sheet and the messages screen read from ChatsViewModelImpl: the users that
 * can be added, lookup of an existing chat for a set of users, and the outcome of creating one.
 */
interface ChatsViewModel {

    val users: Flow<PagingData<ChatUser>>
    val chatLookupEvents: Flow<ChatLookup>
    val createChatState: Flow<CreateChatState>

    fun search(query: String)

    fun createChat(ids: List<String>, name: String)

    fun lookupChat(ids: List<String>)

    sealed interface ChatLookup
    data object ChatLookupRunning : ChatLookup
    data class ChatLookupResult(val chatFound: Boolean) : ChatLookup

    sealed interface CreateChatState
    data object CreateChatPending : CreateChatState
    data class CreateChatDone(val conversationId: String) : CreateChatState
    data class CreateChatError(val message: String) : CreateChatState
}
