package uk.co.valroro.feature.message.ui.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.runtime.ImmutableList

/**
 * What the chat screen reads from its view model (ChatViewModelImpl): the chat, its messages and
 * members, and the outcome of each action as a stream of states.
 */
interface ChatViewModel {

    val state: StateFlow<State>
    val pagedMessages: Flow<PagingData<ChatMessage>>
    val members: StateFlow<ImmutableList<ChatMember>>

    val leaveErrors: Flow<String>
    /** The id of a conversation the user has just left or archived. */
    val leftConversationFlow: Flow<Long>
    val conversationErrors: Flow<String>
    val renameChatStates: Flow<RenameChatState>
    val reportedMembers: Flow<ChatMember>
    val blockedMembers: Flow<ChatMember>
    val archiveStates: Flow<ChatArchiveState>
    val reportUserStates: Flow<ReportUserState>
    val blockUserStates: Flow<BlockUserState>

    /** Loads the conversation again. */
    fun resetSignal()

    sealed interface State

    data object Loading : State

    /** A loaded chat and the actions it offers. */
    data class Loaded(
        val chat: Chat,
        val onSubmitMessage: (text: String, replyTo: PlainMessage?) -> Unit,
        val onRenameChat: (String) -> Unit,
        val onArchiveChat: () -> Unit,
        val onUnarchiveChat: () -> Unit,
        val onReportUser: (user: ChatMember, reason: String) -> Unit,
        val onBlockUser: (user: ChatMember, reason: String, shouldLeave: Boolean) -> Unit,
        val onMessageShown: (ChatMessage) -> Unit,
        val onLeaveChat: () -> Unit,
        val onTyping: (String) -> Unit,
    ) : State {
        val onArchive: () -> Unit
            get() = onArchiveChat

        val onMessageDisplayed: (ChatMessage) -> Unit
            get() = onMessageShown
    }

    sealed interface RenameChatState
    data object RenamingChat : RenameChatState
    data object RenamingChatDone : RenameChatState
    data class RenamingChatFailed(val message: String) : RenameChatState

    sealed interface ChatArchiveState
    data object ArchivingChat : ChatArchiveState
    data object ChatArchived : ChatArchiveState
    data class ArchivingChatFailed(val message: String) : ChatArchiveState

    sealed interface ReportUserState
    data object ReportingUser : ReportUserState
    data object ReportUserDone : ReportUserState
    data class ReportingUserFailed(val message: String) : ReportUserState

    sealed interface BlockUserState
    data object BlockingUser : BlockUserState
    data object BlockingUserDone : BlockUserState
    data class BlockingUserFailed(val message: String) : BlockUserState
}
