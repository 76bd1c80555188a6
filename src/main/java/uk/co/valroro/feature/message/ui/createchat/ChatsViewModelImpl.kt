/*
 * Turns a search query into a debounced stream of paged users and runs two one-shot actions
 * against the conversations repository: creating a chat and finding an existing chat with a given
 * member set. Calls to search write the query state, and each distinct query starts a new Pager
 * over a fresh FriendsDataSource, cached in viewModelScope so collectors share loaded pages.
 * Outcomes go out through shared flows with no replay, so only collectors active at emission
 * receive them.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import timber.log.Timber
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class ChatsViewModelImpl @Inject constructor(
    private val errorMapper: ErrorMapper,
    private val conversationsRepository: ConversationsRepository
) : ViewModel(), ChatsViewModel {

    private val pagedChats: Flow<PagingData<ChatUser>>
    private val queryState = MutableStateFlow("")
    private val createChatFlow = MutableSharedFlow<ChatsViewModel.CreateChatState>()
    private val chatLookupFlow = MutableSharedFlow<ChatsViewModel.ChatLookup>()

    init {
        // Rapid typing of "a", "ab", "abc" within 200 ms yields one query, and a query equal to
        // the previous one does not rebuild the pager.
        pagedChats = queryState
            .debounce(200)
            .distinctUntilChanged()
            .flatMapLatest {
                // Loads 20 items per page without placeholders, and flatMapLatest cancels the
                // previous query's pager.
                Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
                    FriendsDataSource(
                        conversationsRepository,
                        it
                    )
                }.flow
            }
            .cachedIn(viewModelScope)
    }

    override fun search(query: String) {
        queryState.value = query
    }

    override val users: Flow<PagingData<ChatUser>> get() = pagedChats

    override val chatLookupEvents: Flow<ChatsViewModel.ChatLookup> get() = chatLookupFlow

    override val createChatState: Flow<ChatsViewModel.CreateChatState> get() = createChatFlow

    override fun createChat(ids: List<String>, name: String) {
        viewModelScope.launch {
            try {
                createChatFlow.emit(ChatsViewModel.CreateChatPending)
                // Ids that do not parse as Long are dropped, so ["12", "x"] sends [12].
                val validIds = ids.mapNotNull { it.toLongOrNull() }
                val result = conversationsRepository.createConversation(validIds, name).awaitSingleOrNull()
                // Clears the query so the user list reloads unfiltered after the debounce.
                search("")
                // A null result throws here and is reported through the catch as an error state.
                createChatFlow.emit(ChatsViewModel.CreateChatDone(result!!.id))
            } catch (e: Exception) {
                // Rethrows if the scope was cancelled, so no error is emitted after the view model
                // is cleared.
                coroutineContext.ensureActive()
                createChatFlow.emit(ChatsViewModel.CreateChatError(errorMapper.getErrorMessage(e)))
            }
        }
    }

    override fun lookupChat(ids: List<String>) {
        viewModelScope.launch {
            try {
                chatLookupFlow.emit(ChatsViewModel.ChatLookupRunning)
                val page =
                    conversationsRepository.findConversations(ids.mapNotNull { it.toLongOrNull() })
                        .await()
                // A chat matches when its members are exactly the requested users, in any order
                val response = page.items.firstOrNull { conversation ->
                    conversation.otherMemberships.map { it.userValue.id }.toSet() == ids.toSet()
                }
                if (response == null) {
                    chatLookupFlow.emit(ChatsViewModel.ChatLookupResult(chatFound = false))
                } else {
                    chatLookupFlow.emit(ChatsViewModel.ChatLookupResult(chatFound = true))
                    // A found chat also goes to the create flow, so its collectors get the
                    // existing id as if it were newly created.
                    createChatFlow.emit(ChatsViewModel.CreateChatDone(response.id))
                }
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                // Lookup failures are logged and reported as no chat found rather than as an
                // error.
                Timber.e(e, "findChat error")
                chatLookupFlow.emit(ChatsViewModel.ChatLookupResult(chatFound = false))
            }
        }
    }

}
