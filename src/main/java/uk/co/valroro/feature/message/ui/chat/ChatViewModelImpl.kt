/*
 * Runs the chat screen for one conversation, whose id comes from the saved-state key "ID". It
 * exposes the conversation state, its members and the paged messages, and carries out user actions
 * such as sending, editing, deleting, renaming, archiving, leaving, reporting and blocking. A
 * reset signal restarts activeConversation, which merges a repository fetch with locally pushed
 * conversationUpdates and with realtime updates filtered by id; both state and pagedMessages are
 * derived from it. Messages sent here or received live are prepended to messagesState and shown in
 * front of the remote pages. Each action runs in viewModelScope, reports progress through a
 * channel the UI collects, and on success usually pushes a refreshed conversation into
 * conversationUpdates.
 */
package uk.co.valroro.feature.message.ui.chat

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Optional
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.data.ObserveConversationUpdates
import uk.co.valroro.feature.message.domain.ObserveMessageEdits
import uk.co.valroro.feature.message.domain.ObserveNewMessages
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import javax.inject.Inject

/**
 * The three observe use cases are not stored as properties; they are only used while constructing
 * to build the shared edit, new-message and conversation-update flows.
 */
@HiltViewModel
class ChatViewModelImpl @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val chatMessageMapper: ChatMessageMapper,
    internal val conversationRepository: ConversationsRepository,
    internal val errorMapper: ErrorMapper,
    internal val chatMapper: Chat.Mapper,
    internal val accountRepository: AccountRepository,
    internal val friendRequestsRepository: FriendRequestsRepository,
    internal val typingTracker: TypingTracker,
    observeMessageEdits: ObserveMessageEdits,
    observeNewMessages: ObserveNewMessages,
    observeConversationUpdates: ObserveConversationUpdates,
) : ViewModel(), ChatViewModel {

    /**
     * Holds the last conversation seen, written by activeConversation on every emission and by
     * observeNewMessages with the new lastMessage. While it is still null, markAsRead does
     * nothing.
     */
    internal var conversation: Conversation? = null

    /**
     * An extra buffer of 1 lets tryEmit in resetSignal succeed without suspending. With no replay,
     * a reset sent while nothing collects is simply lost.
     */
    private val resetEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Locally known messages, newest at index 0 because prependChatMessage adds at the front.
     * Nothing here clears it, so it outlives conversation reloads.
     */
    internal val messagesState = MutableStateFlow<List<ChatMessage>>(emptyList())
    /**
     * Has no replay and no buffer: emit suspends until every current subscriber has taken the
     * value, and a value emitted with no subscriber is dropped.
     */
    internal val reportedMembersFlow = MutableSharedFlow<ChatMember>()
    private val blockedMembersFlow = MutableSharedFlow<ChatMember>()
    /**
     * Carries conversations produced by this view model's own actions (block, rename, unarchive),
     * so both activeConversation and members pick them up without a refetch.
     */
    internal val conversationUpdates = MutableSharedFlow<Conversation>()

    /**
     * These are rendezvous channels. Each send suspends the launching coroutine until the UI
     * receives it, and receiveAsFlow hands each event to a single collector.
     */
    private val renameChannel = Channel<ChatViewModel.RenameChatState>()
    private val conversationErrorChannel = Channel<String>()
    private val leaveErrorChannel = Channel<String>()
    private val archivedChatState = Channel<Long>()
    private val archiveChatState = Channel<ChatViewModel.ChatArchiveState>()
    private val reportUserChannel = Channel<ChatViewModel.ReportUserState>()
    private val blockUserChannel = Channel<ChatViewModel.BlockUserState>()

    override val leaveErrors: Flow<String> = leaveErrorChannel.receiveAsFlow()
    /**
     * Emits the conversation id both after leaveChat and after archiveChat, because both send on
     * archivedChatState.
     */
    override val leftConversationFlow: Flow<Long> = archivedChatState.receiveAsFlow()
    override val conversationErrors: Flow<String> = conversationErrorChannel.receiveAsFlow()

    /**
     * Starts as an already completed Job, so the first cancel in observeNewMessages is a harmless
     * no-op and needs no null check.
     */
    private var observeJob: Job = Job().apply { complete() }

    /**
     * Started eagerly with replay 1, so edits are observed as soon as the view model exists. Every
     * message flow built later in buildChatMessage and submitMessage also receives the latest
     * edit.
     */
    private val editedMessages = observeMessageEdits
        .observeEdits()
        .asFlow()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    /**
     * Shared the same way as the edits. observeNewMessages filters it by conversation id, and
     * because of replay 1 a fresh collector first gets the last message already seen.
     */
    private val newMessages = observeNewMessages
        .observeNewMessages()
        .asFlow()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    override val renameChatStates: Flow<ChatViewModel.RenameChatState> = renameChannel.receiveAsFlow()
    override val reportedMembers: Flow<ChatMember> = reportedMembersFlow
    override val blockedMembers: Flow<ChatMember> = blockedMembersFlow
    override val archiveStates: Flow<ChatViewModel.ChatArchiveState> = archiveChatState.receiveAsFlow()
    override val reportUserStates: Flow<ChatViewModel.ReportUserState> = reportUserChannel.receiveAsFlow()
    override val blockUserStates: Flow<ChatViewModel.BlockUserState> = blockUserChannel.receiveAsFlow()

    init {
        // The typing tracker is released together with this view model
        addCloseable(typingTracker)
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves. Replay 1 hands the latest update to late subscribers.
     */
    internal val conversationUpdateFlow: SharedFlow<Conversation> =
        observeConversationUpdates()
            .asFlow()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    // Reloads the conversation whenever a reset is signalled
    private val activeConversation: SharedFlow<Conversation> =
        resetEvents
            .onStart { emit(Unit) }
            .flatMapLatest {
                // flatMapLatest drops the previous merge on each reset, so every reset starts a
                // fresh repository fetch. The realtime filter compares the string id with the Long
                // id as text, e.g. ID 42 matches "42". Once an error reaches the catch below, the
                // upstream completes, so later resets have no effect until sharing restarts.
                merge(
                    conversationRepository.getConversation(getConversationId()).toObservable().asFlow(),
                    conversationUpdates,
                    conversationUpdateFlow.filter { it.id == getConversationId().toString() },
                )
            }
            .catch { conversationErrorChannel.send(errorMapper.getErrorMessage(it)) }
            .onEach { conversation = it }
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    /**
     * A separate one-shot fetch of the same conversation that resets do not restart. members reads
     * it instead of activeConversation.
     */
    internal val loadedConversation: SharedFlow<Conversation> =
        conversationRepository.getConversation(getConversationId())
            .toObservable()
            .asFlow()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), replay = 1)

    /**
     * Lazily starts on the first subscriber and then keeps running for the life of viewModelScope.
     * It holds an empty list until the tracker emits.
     */
    override val members: StateFlow<ImmutableList<ChatMember>> =
        typingTracker
            .track(merge(loadedConversation, conversationUpdates))
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                ImmutableList(),
            )

    /**
     * flatMapConcat handles conversations in order: a new emission waits until the flow built for
     * the previous one completes. The account is fetched inside a flow, so the fetch happens at
     * collection time. The initial value is Loading.
     */
    override val state: StateFlow<ChatViewModel.State> =
        activeConversation
            .flatMapConcat { conv ->
                ChatViewModelImplStateMapFlow(
                    flow { emit(accountRepository.fetchAccount().await()) },
                    this@ChatViewModelImpl,
                    conv,
                )
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                ChatViewModel.Loading,
            )

    // Remote pages with the locally submitted messages placed in front of them
    override val pagedMessages: Flow<PagingData<ChatMessage>> =
        activeConversation
            .distinctUntilChangedBy { it.id }
            .onEach(::observeNewMessages)
            .flatMapLatest { conversation ->
                createPager(conversation, accountRepository.fetchAccount().await()).flow
            }
            .cachedIn(viewModelScope)
            // Local messages go in front oldest first, so the newest one ends up first
            .flatMapLatest { pagingData -> ChatViewModelImplChatElementsLambda6InlinedMap1(messagesState, pagingData) }

    /**
     * Sends BlockingUser, optionally reports the user, ignores them, refetches the conversation
     * and pushes it into conversationUpdates. It then sends BlockingUserDone and emits to
     * blockedMembers, and leaves the chat only after all of that.
     */
    internal fun blockUser(
        user: ChatMember,
        reason: String,
        shouldLeave: Boolean
    ) {
        viewModelScope.launch {
            blockUserChannel.send(ChatViewModel.BlockingUser)
            try {
                // A blank reason such as "" or "   " skips the report, so the user is only
                // ignored.
                if (reason.isNotBlank()) {
                    friendRequestsRepository.reportUser(user.id, reason).await()
                }
                friendRequestsRepository.ignoreUser(user.id).await()
                // An empty result turns into a NullPointerException through !!, which the catch
                // below reports as BlockingUserFailed.
                val updated = conversationRepository.getConversation(getConversationId()).awaitSingleOrNull()!!
                conversationUpdates.emit(updated)
                blockUserChannel.send(ChatViewModel.BlockingUserDone)
                blockedMembersFlow.emit(user)

                if (shouldLeave) {
                    // leaveChat launches its own coroutine, so a failure to leave arrives on
                    // leaveErrors, not on blockUserStates.
                    leaveChat()
                }
            } catch (e: Exception) {
                // For HTTP errors the text is built from the parsed error pairs, e.g. entries a→b
                // and c→d become "a=b, c=d". Any other exception goes through errorMapper.
                val msg = when (e) {
                    is HttpException -> BasicError
                        .parseErrors(e)
                        .map { "${it.key}=${it.value}" }
                        .joinToString()

                    else -> errorMapper.getErrorMessage(e)
                }
                blockUserChannel.send(ChatViewModel.BlockingUserFailed(msg))
            }
        }
    }

    /**
     * Uses pages of 20 with no placeholders. Paging calls the factory each time it needs a new
     * source, for example after invalidation, and every source maps raw messages with the
     * conversation and account captured here.
     */
    internal fun createPager(conversation: Conversation, account: Account): Pager<String, ChatMessage> {
        return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            ChatMessageSource(conversation, conversationRepository) { it ->
                buildChatMessage(it, conversation, account)
            }
        }
    }

    /**
     * After the server deletes the message, a fresh Timestamp on deletions becomes the message's
     * deletedAt. A failure is only logged and the message stays as it was.
     */
    private fun deleteMessage(message: PlainMessage.Personal, deletions: MutableSharedFlow<Timestamp>) {
        viewModelScope.launch {
            try {
                conversationRepository.deleteMessage(message.messageId).await()
                deletions.emit(Timestamp())
            } catch (e: Exception) {
                Timber.e(e, "Failed to delete message id=${message.messageId}")
            }
        }
    }

    private fun editMessage(
        message: PlainMessage.Personal,
        text: String,
        updates: MutableSharedFlow<ConversationMessage>,
    ) {
        // Storing the attempt as onRetry before running it lets a failed edit be retried with the
        // same text. It replaces the previous onRetry, so on a local message a retry then repeats
        // this edit rather than the send.
        message.onRetry = { editMessageInternal(message, text, updates) }
        message.onRetry()
    }

    private fun editMessageInternal(
        message: PlainMessage.Personal,
        text: String,
        updates: MutableSharedFlow<ConversationMessage>
    ) {
        viewModelScope.launch {
            try {
                // The edited message returned by the server goes to updates, which replays it to
                // the message's collectors.
                val edited = conversationRepository.editMessage(message.messageId, text).await()
                updates.emit(edited)
            } catch (e: Exception) {
                onMessageError(message, e)
            }
        }
    }

    /**
     * When the key is missing this returns 0, and 0 is then used as the id for every repository
     * call.
     */
    internal fun getConversationId(): Long = savedStateHandle.get<Long>("ID") ?: 0L

    internal fun onMessageError(message: PlainMessage.Personal, e: Exception) {
        // Only an error whose "conversation" entry equals "locked" counts as locked. In that case
        // the conversation is reloaded through a reset, and the flag is kept in the Error state.
        val locked = BasicError.parseErrors(e)["conversation"] == "locked"
        val errorMessage = errorMapper.getErrorMessage(e)
        if (locked) {
            resetSignal()
        }
        message.messageState = PlainMessage.Personal.Error(errorMessage, locked)
    }

    /**
     * After exiting, the id is sent on the same channel archiveChat uses, so the UI handles
     * leaving and archiving as one event. Failures go to leaveErrors.
     */
    internal fun leaveChat() {
        viewModelScope.launch {
            try {
                conversationRepository.exitConversation(getConversationId()).await()
                archivedChatState.send(getConversationId())
            } catch (e: Exception) {
                leaveErrorChannel.send(errorMapper.getErrorMessage(e))
            }
        }
    }

    internal fun buildChatMessage(
        message: ConversationMessage,
        conversation: Conversation,
        account: Account,
    ): ChatMessage {
        // Each message gets its own flows with replay 1, so collectors that subscribe late still
        // see the latest edit or deletion.
        val updates = MutableSharedFlow<ConversationMessage>(replay = 1)
        val deletions = MutableSharedFlow<Timestamp>(replay = 1)
        val messageFlow = merge(
            updates,
            editedMessages,
            deletions.map { message.copy(deletedAt = it.dateTime) },
        ).onEach { Timber.d("Message updated id=${it.id}") }

        val chatMessage = chatMessageMapper.toChatMessage(
            activeConversation,
            conversation,
            message,
            account,
            messageFlow,
            viewModelScope,
        )
        // Messages from other members get only a report action and return here. Own remote
        // messages get edit and delete; any other type is returned unchanged.
        if (chatMessage is PlainMessage.RemoteOther) {
            chatMessage.onReport = { reportMessageAuthor(this@ChatViewModelImpl, chatMessage, it) }
            return chatMessage
        }
        if (chatMessage is PlainMessage.Personal.Remote) {
            chatMessage.onEdit = { editMessage(chatMessage, it, updates) }
            chatMessage.onDelete = { deleteMessage(chatMessage, deletions) }
        }
        return chatMessage
    }

    // Marks the message as read when it is the latest one and not read yet
    internal fun markAsRead(message: ChatMessage) {
        // Copied to a local so the mutable property can be smart-cast and stays the same
        // throughout the check.
        val conversation = this.conversation
        if (conversation != null) {
            val chatLastMessageId = conversation.lastMessageValue?.id
            val isLastMessage = chatLastMessageId == message.messageId
            val readMessageId = conversation.selfMembership?.lastReadMessageIdValue
            val isRead = readMessageId == message.messageId
            Timber.d("chatLastMessageId=${chatLastMessageId} lastReadMessageId=${readMessageId} messageId=${message.messageId}")
            // Example: if the last message id is "m5" and the last read is "m4", message "m5" is
            // marked read. "m4" is not, since it is not the last message, and once the read id is
            // "m5" nothing is sent.
            if (isLastMessage && !isRead) {
                viewModelScope.launch {
                    try {
                        conversationRepository.markMessageRead(message.messageId).await()
                    } catch (e: Exception) {
                        // If the scope was cancelled, ensureActive rethrows, so cancellation is
                        // not logged as a failure.
                        coroutineContext.ensureActive()
                        Timber.e(e, "Failed to mark message as read")
                    }
                }
            }
        }
    }

    /**
     * Cancelling the previous job means only the current conversation's new messages are
     * prepended. pagedMessages calls this each time the conversation id changes.
     */
    internal fun observeNewMessages(conversation: Conversation) {
        observeJob.cancel()
        // For each new message in this conversation it updates the cached lastMessage and triggers
        // a reset. It then builds the message with a freshly fetched account, prepends it and
        // marks it read. collectLatest abandons that last step for a message if another arrives
        // first.
        observeJob = viewModelScope.launch {
            newMessages
                .filter { it.conversationId == conversation.id }
                .onEach { message -> this@ChatViewModelImpl.conversation = conversation.copy(lastMessage = message) }
                .catch { Timber.e(it) }
                .onEach { resetSignal() }
                .map { buildChatMessage(it, conversation, accountRepository.fetchAccount().await()) }
                .collectLatest { message ->
                    prependChatMessage(message)
                    // Runs after the prepend, using the conversation cached earlier in this
                    // pipeline.
                    markAsRead(message)
                }
        }
    }

    /**
     * Maps two API errors to localised text. If both are present, "must_be_creator" on user wins
     * over "too_long" on name; anything else goes through errorMapper.
     */
    internal fun renameChat(title: String) {
        viewModelScope.launch {
            renameChannel.send(ChatViewModel.RenamingChat)
            try {
                val updated = conversationRepository.renameConversation(
                    getConversationId(),
                    title,
                ).awaitSingleOrNull()!!
                conversationUpdates.emit(updated)
                renameChannel.send(ChatViewModel.RenamingChatDone)
            } catch (e: Exception) {
                val apiError = BasicError.parseErrors(e)
                val notCreator = apiError["user"] == "must_be_creator"
                val tooLong = apiError["name"] == "too_long"
                val error = when {
                    notCreator -> application.getString(R.string.rename_chat_error_not_creator)
                    tooLong -> application.getString(R.string.rename_chat_error_too_long)
                    else -> errorMapper.getErrorMessage(e)
                }
                renameChannel.send(ChatViewModel.RenamingChatFailed(error))
            }
        }
    }

    /**
     * ReportUserDone is sent before the reported member is emitted, and that emit suspends until
     * current subscribers have taken it.
     */
    internal fun reportUser(
        user: ChatMember,
        reason: String,
    ) {
        viewModelScope.launch {
            reportUserChannel.send(ChatViewModel.ReportingUser)
            try {
                friendRequestsRepository.reportUser(user.id, reason).await()
                reportUserChannel.send(ChatViewModel.ReportUserDone)
                reportedMembersFlow.emit(user)
            } catch (e: Exception) {
                // A cancelled scope rethrows here rather than reporting a failed report.
                coroutineContext.ensureActive()
                reportUserChannel.send(ChatViewModel.ReportingUserFailed(errorMapper.getErrorMessage(e)))
            }
        }
    }

    /**
     * Launches a coroutine only to call reportUser, which launches its own.
     */
    private fun reportRemoteMessage(
        message: PlainMessage.RemoteOther,
        reason: String,
    ) {
        viewModelScope.launch {
            val member = message.member
            reportUser(member, reason)
        }
    }

    /**
     * Builds a Local message whose text, edit time, deletion time and lock state are StateFlows
     * fed by the server's later copies. The message is prepended first and then sent through
     * onRetry.
     */
    internal fun submitMessage(
        conversation: Conversation,
        text: String,
        replyTo: PlainMessage?
    ) {
        val author = chatMapper.toSelfMember(conversation)
        // Passed both to the send routine and to editMessage. Replay 1 gives the derived
        // StateFlows the latest server copy.
        val sentMessages = MutableSharedFlow<ConversationMessage>(replay = 1)
        val deletions = MutableSharedFlow<Timestamp>(replay = 1)

        // The sent message followed by its realtime edits
        val messageFlow = merge(
            sentMessages,
            sentMessages.flatMapMerge { sent -> editedMessages.filter { it.id == sent.id } },
        ).onEach { Timber.d("Message updated id=${it.id}") }

        // Whichever source emitted last wins, and an empty Optional means not deleted.
        // WhileSubscribed() with no timeout stops the upstream as soon as no one collects.
        val deletedAt = merge(
            messageFlow.map { it.deletedAt.toOptionalTimestamp() },
            deletions.map { Optional.of(it) },
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Optional.empty())
        val editedAt = merge(
            messageFlow.map { it.editedAt.toOptionalTimestamp() },
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Optional.empty())
        // Starts with the submitted text, so the bubble shows it before any server copy arrives.
        val messageText = messageFlow
            .map { it.content }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), text)
        // The lock state follows later conversation reloads, starting from the one known at submit time.
        val chatIsLocked = activeConversation
            .map { it.isLocked }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), conversation.isLocked)

        // The reply keeps the sender name and current text as a snapshot taken at submit time;
        // later edits to the replied message do not change it.
        val local = PlainMessage.Personal.Local(
            createdAt = Timestamp(),
            deletedAt = deletedAt,
            editedAt = editedAt,
            text = messageText,
            chatIsLocked = chatIsLocked,
            member = author,
            reply = replyTo?.let { message ->
                PlainMessage.Reply(
                    message.messageId,
                    message.getSenderName(application),
                    message.textFlow.value,
                )
            },
        )

        // A retry resends the original text into the same sentMessages, until an edit replaces
        // onRetry.
        local.onRetry = {
            submitMessageInternal(
                message = local,
                conversation = conversation,
                text = text,
                replyToMessageId = replyTo?.messageId,
                sentMessages = sentMessages
            )
        }

        local.onEdit = {
            editMessage(local, it, sentMessages)
        }

        local.onDelete = {
            deleteMessage(local, deletions)
        }

        // Prepending before sending makes the message appear at once and keeps a failed send on
        // screen so it can be retried.
        prependChatMessage(local)
        local.onRetry()
    }

    /**
     * Bridges to the suspending overload of the same name by launching it in viewModelScope.
     */
    private fun submitMessageInternal(
        message: PlainMessage.Personal.Local,
        conversation: Conversation,
        text: String,
        replyToMessageId: String?,
        sentMessages: MutableSharedFlow<ConversationMessage>
    ) {
        viewModelScope.launch {
            submitMessageInternal(message, this@ChatViewModelImpl, conversation, text, replyToMessageId, sentMessages)
        }
    }

    /**
     * After unarchiving, the passed conversation is copied with archived flipped, e.g. isArchived
     * true gives archived false, with no refetch. Failures go to leaveErrors.
     */
    internal fun unarchiveChat(conversation: Conversation) {
        viewModelScope.launch {
            try {
                conversationRepository.unarchiveConversation(getConversationId()).await()
                val copy = conversation.copy(
                    archived = !conversation.isArchived
                )
                conversationUpdates.emit(copy)
            } catch (e: Exception) {
                leaveErrorChannel.send(errorMapper.getErrorMessage(e))
            }
        }
    }

    /**
     * Builds a new list each time, so the StateFlow's equality check sees a change. The newest
     * message sits at index 0.
     */
    internal fun prependChatMessage(message: ChatMessage) {
        messagesState.value = listOf(message) + messagesState.value
    }

    /**
     * On success it sends ChatArchived and also the id on the channel behind leftConversationFlow.
     */
    internal fun archiveChat() {
        viewModelScope.launch {
            try {
                archiveChatState.send(ChatViewModel.ArchivingChat)
                conversationRepository.archiveConversation(getConversationId()).await()
                archiveChatState.send(ChatViewModel.ChatArchived)
                archivedChatState.send(getConversationId())
            } catch (e: Exception) {
                archiveChatState.send(ChatViewModel.ArchivingChatFailed(errorMapper.getErrorMessage(e)))
            }
        }
    }

    /**
     * tryEmit never suspends, so non-suspending code such as onMessageError can call this.
     */
    override fun resetSignal() {
        resetEvents.tryEmit(Unit)
    }

    companion object {
        /** A message from another member: its report action reports its author with [reason]. */
        @JvmStatic
        fun reportMessageAuthor(viewModel: ChatViewModelImpl, message: ChatMessage, reason: String) {
            // The cast throws for any other message type. buildChatMessage wires this only onto
            // RemoteOther messages.
            viewModel.reportRemoteMessage(message as PlainMessage.RemoteOther, reason)
        }
    }
}
