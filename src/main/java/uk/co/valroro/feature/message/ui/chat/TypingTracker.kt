/*
 * Tracks which conversation members are typing and reports the local user's own typing to the
 * conversation's updates channel. track resets state, waits for the first conversation that has an
 * updates channel, and then initialize wires two pipelines on the shared scope. In the first, text
 * passed to onUserTyping is debounced and sent through sendEvent. In the second, remote typing
 * events are matched to conversation members and added to the participants StateFlow, each with a
 * removal timer. Every change to participants and removalJobs is made while holding the mutex.
 */
package uk.co.valroro.feature.message.ui.chat

import java.io.Closeable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.domain.ObserveMessageTypingEvent
import uk.co.valroro.feature.message.domain.SendMessageTypingEvent

class TypingTracker @Inject constructor(
    private val accountRepository: AccountRepository,
    private val sendMessageTypingEvent: SendMessageTypingEvent,
    private val observeMessageTypingEvent: ObserveMessageTypingEvent,
    private val chatMemberMapper: ChatMember.Mapper
) : Closeable {

    /**
     * Reassigned by track, so tracking coroutines and timers started before a track call are
     * cancelled with the old scope.
     */
    private var scope = createScope()
    /**
     * The replay of 1 is never cleared, so a collector started by a later track call receives the
     * last typed message again and sends it once more after the debounce.
     */
    private val typingEvents = MutableSharedFlow<String>(replay = 1)
    private val participants = MutableStateFlow(ImmutableList<ChatMember>())
    /**
     * Holds one pending removal job per member id. A new event for the same member replaces it,
     * which restarts that member's timeout.
     */
    private val removalJobs = mutableMapOf<String, Job>()
    private val mutex = Mutex()

    /**
     * If events from member A arrive at 0 ms and 2,000 ms, the first timer is cancelled and A is
     * removed at 5,000 ms.
     */
    private fun addTypingParticipant(friend: Friend) {
        val member = chatMemberMapper.map(friend)

        Timber.d("Processing typing participant: ${member.id} - ${member.displayName}")

        scope.launch {
            // Withlock cannot be re-entered, so the removal job launched inside this block only
            // asks for the mutex after its delay, by which time this block has released it.
            mutex.withLock {
                val currentList = participants.value.toMutableList()
                val index = currentList.indexOfFirst { it.id == member.id }

                // A member who is already listed is not added again, but the timer below is still
                // reset.
                if (index == -1) {
                    currentList.add(member)
                    participants.value = ImmutableList(currentList)
                    Timber.d("Added typing participant: ${member.id}, total participants: ${currentList.size}")
                } else {
                    Timber.d("Participant ${member.id} already in typing list")
                }

                // Cancel existing job
                removalJobs[member.id]?.let { job ->
                    Timber.d("Cancelling existing removal job for participant: ${member.id}")
                    job.cancel()
                }

                // Schedule removal
                removalJobs[member.id] = scope.launch {
                    Timber.d("Scheduled removal of participant ${member.id} after TYPING_TIMEOUT second")
                    delay(TYPING_TIMEOUT_MILLIS)
                    mutex.withLock {
                        participants.value = ImmutableList(participants.value.filter { it.id != member.id })
                        removalJobs.remove(member.id)
                        Timber.d("Removed typing participant: ${member.id}, remaining participants: ${participants.value.size}")
                    }
                }
            }
        }
    }

    /**
     * SupervisorJob keeps one failing child, such as a send, from cancelling its siblings.
     * Main.immediate runs launched work at once when the caller is already on the main thread.
     */
    private fun createScope() = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())


    private fun initialize(
        conversation: Conversation,
        channelName: String
    ) {
        Timber.d("Initializing TypingTracker for $channelName")
        // Set up typing event debounce
        scope.launch {
            typingEvents
                .onEach {
                    Timber.d("before debounce: $it")
                }
                .debounce(DEBOUNCE_MILLIS)
                .onEach {
                    Timber.d("after debounce: $it")
                }
                .collect { message ->
                    sendEvent(this, channelName, message, conversation.id)
                }
        }
        observeMessageTyping(
            conversation,
            channelName = channelName
        )
    }

    private fun observeMessageTyping(
        conversation: Conversation,
        channelName: String
    ) {
        Timber.d("Starting to observe typing events")
        val account = accountRepository.fetchAccount().toObservable()
            .asFlow()
        val observeTypingEvents = observeMessageTypingEvent
            .observeTypingEvents(channelName)
            .asFlow()

        val conversationMembers = conversation.memberships
            .associate { it.user.id to it.user }
            .toMutableMap()

        // The creator is added to the lookup in case they are not among the memberships. If their
        // user id is already present, this entry replaces it.
        conversationMembers[conversation.creator.id] = conversation.creator
        scope.launch {
            // When the account emits again, flatMapLatest drops the old typing subscription and
            // starts a new one filtered by the new account id.
            account.flatMapLatest { account ->
                Timber.d("Got account: ${account.id}")
                observeTypingEvents
                    .filter { typingEvent ->
                        typingEvent.memberId != account.id
                    }
            }.collect { typingEvent ->

                Timber.d("Received typing event from user: ${typingEvent.memberId}")

                val memberId = typingEvent.memberId
                // Events from ids outside the conversation find no entry and are ignored.
                val participant = conversationMembers[typingEvent.memberId]

                participant
                    ?.let {
                        Timber.d("Adding typing event from user: $memberId")

                        addTypingParticipant(participant)
                    }
            }
        }
    }

    private fun sendEvent(
        scope: CoroutineScope,
        channelName: String,
        message: String,
        conversationId: String
    ) {
        Timber.d("Sending typing event: $message")
        scope.launch {
            try {
                sendMessageTypingEvent.notifyTyping(channelName, conversationId).await()
                Timber.d("Successfully sent typing event")
            } catch (e: Exception) {
                // Rethrows when the scope was cancelled, so cancellation ends the coroutine
                // instead of being logged as a send failure.
                ensureActive()
                Timber.e(e, "Failed to send typing event")
            }
        }
    }

    fun onUserTyping(message: String): Boolean {
        // tryEmit never suspends. The result is false only if the message could not be buffered.
        val result = typingEvents.tryEmit(message)
        Timber.d("User typing: $message consumed: $result")
        return result
    }

    fun track(
        flow: Flow<Conversation>
    ): StateFlow<ImmutableList<ChatMember>> {
        // Cancelling stops any earlier tracking, including pending removal timers. The
        // participants list is reset, and the same StateFlow instance is returned on every
        // call.
        scope.cancel()
        participants.value = ImmutableList()
        scope = createScope()
        // Start tracking with the first conversation that has an updates channel
        scope.launch {
             // take(1) means later emissions of the flow, even with a different channel, never
             // restart initialization. Starting over needs another track call.
             flow
                 .filter { conversation ->
                     conversation.updatesChannelOrNull != null
                 }
                 .take(1)
                 .collect { conversation ->
                    conversation.updatesChannelOrNull?.let { channelName ->
                        initialize(
                            conversation = conversation,
                            channelName = channelName
                        )
                    }
        }

        }
        return participants
    }

    override fun close() {
        Timber.d("Closing TypingTracker")
        // The scope is not recreated here. Only a later call to track starts a fresh one.
        scope.cancel()
    }

    private companion object {
        const val DEBOUNCE_MILLIS = 200L

        /**
         * Measured from each member's most recent typing event.
         */
        const val TYPING_TIMEOUT_MILLIS = 3_000L
    }
}
