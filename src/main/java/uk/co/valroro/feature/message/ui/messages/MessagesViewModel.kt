/*
 * Builds two paged conversation lists, active and archived, from MessagesDataSource with one
 * shared stream of realtime edits. Row actions from a data source call back into leave and
 * markAsUnread, which, like markAllAsRead, run through launchAction: success sends a refresh
 * event, failure a snackbar with the mapped error. Events travel through unbuffered channels, so
 * each waits until the screen collects it.
 */
package uk.co.valroro.feature.message.ui.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarVisuals
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.message.data.Conversation as ConversationData
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.data.ObserveConversationUpdates
import uk.co.valroro.feature.message.domain.ObserveNewMessages
import uk.co.valroro.lib.error.ErrorMapper

/**
 * The messages list: active and archived conversation pages (kept current by realtime
 * conversation edits), the conversations' leave / mark-as-unread / mark-all-as-read actions, and
 * the events the screen turns into snackbars, navigation and refreshes.
 */
@HiltViewModel
class MessagesViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val uiMessageEntityMapper: UiMessageEntity.Mapper,
    private val conversationsRepository: ConversationsRepository,
    private val errorMapper: ErrorMapper,
    observeConversationUpdates: ObserveConversationUpdates,
    observeNewMessages: ObserveNewMessages,
) : ViewModel() {

    /**
     * Rendezvous channels: send suspends until a collector takes the event, so nothing is dropped
     * while the screen isn't collecting, but the action's coroutine waits.
     */
    private val snackbarChannel = Channel<SnackbarVisuals>()
    private val openConversationChannel = Channel<String>()
    private val refreshChannel = Channel<Unit>()

    /**
     * receiveAsFlow hands each event to one collector only; two collectors would split the events
     * between them.
     */
    val snackbarMessages: Flow<SnackbarVisuals> = snackbarChannel.receiveAsFlow()
    val openConversationEvents: Flow<String> = openConversationChannel.receiveAsFlow()
    val refreshEvents: Flow<Unit> = refreshChannel.receiveAsFlow()

    // Realtime edits of conversations, applied to the rows already loaded
    private val conversationEdits: SharedFlow<ConversationData> =
        observeConversationUpdates()
            .asFlow()
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    // New messages of any conversation; the screen reloads the pages when one arrives
    val conversationUpdates: Flow<ConversationMessage> =
        observeNewMessages
            .observeNewMessages()
            .asFlow()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000))

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collecting again after a configuration
     * change reuses them.
     */
    val conversations: Flow<PagingData<UiMessageEntity>> = pages(includeArchived = false)

    val archivedConversations: Flow<PagingData<UiMessageEntity>> = pages(includeArchived = true)

    /**
     * Pages of 20 without placeholders, so the list counts only rows already loaded.
     */
    private fun pages(includeArchived: Boolean): Flow<PagingData<UiMessageEntity>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            // Called for each new paging source, so every refresh or invalidation builds a fresh
            // data source; all share conversationEdits, which replays nothing, so a source sees
            // only edits emitted while it collects.
            MessagesDataSource(
                includeArchived = includeArchived,
                accountRepository = accountRepository,
                uiMessageEntityMapper = uiMessageEntityMapper,
                conversationsRepository = conversationsRepository,
                conversationUpdates = conversationEdits,
                scope = viewModelScope,
                onLeave = ::leave,
                onMarkAsUnread = ::markAsUnread,
            )
        }.flow.cachedIn(viewModelScope)

    fun markAllAsRead() {
        launchAction { conversationsRepository.markAllConversationsAsRead().await() }
    }

    private fun leave(conversation: ConversationData) {
        // A non-numeric id makes toLong throw inside launchAction, so it ends as an error
        // snackbar, not a crash.
        launchAction { conversationsRepository.exitConversation(conversation.id.toLong()).await() }
    }

    private fun markAsUnread(conversation: ConversationData) {
        launchAction { conversationsRepository.markAsUnreadConversation(conversation.id.toLong()).await() }
    }

    // A finished action reloads the pages; a failed one shows its error.
    private fun launchAction(action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                action()
                // Sent only after the action completes; await throws the Rx error instead,
                // skipping the refresh.
                refreshChannel.send(Unit)
            } catch (e: Exception) {
                snackbarChannel.send(ErrorSnackbar(errorMapper.getErrorMessage(e)))
            }
        }
    }
}
