/*
 * Builds the whole livestream screen as one LivestreamScreenState, each handler copying the
 * current value and changing its own fields. initialize runs once: it waits for the account,
 * creates the RTC session, starts mapping the channel's streams, loads the banner and then
 * branches. A viewer's path follows AudienceStream states, joining the channel when live and
 * leaving it when finished; a host's path follows HostStream states, joining as host and starting
 * chat and participants on stand-by. One-off messages go to the screen through EventChannels, and
 * onCleared tears down subscriptions, chat, both stream objects and the RTC session.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate
import uk.co.valroro.feature.livestream.data.ParticipantApi
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.OnUserJoined
import uk.co.valroro.feature.livestream.ui.agora.OnUserOffline
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.Components
import uk.co.valroro.feature.livestream.ui.compose.HostState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamToolbarState
import uk.co.valroro.feature.livestream.ui.compose.MemberAvatar
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo
import uk.co.valroro.feature.livestream.ui.compose.Stream
import uk.co.valroro.feature.livestream.ui.compose.Streams
import uk.co.valroro.lib.error.ErrorMapper

/**
 * The livestream screen of a viewer (a stream id in the arguments) or a host (is_host, a group
 * key). A viewer follows the stream through AudienceStream and watches it in the Agora channel; a
 * host creates the stream, goes live and stops it through HostStream and publishes to the channel.
 * Both get the stream's chat, its participants and the PubNub hand and role updates.
 */
@HiltViewModel
class LivestreamViewModel @Inject internal constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val configuration: GetConfiguration,
    private val account: ObserveAccount,
    private val accountGroups: ObserveAccountGroups,
    private val event: GetEvent,
    private val audienceStream: AudienceStream,
    private val hostStream: HostStream,
    private val audienceUpdate: ObserveAudienceUpdate,
    private val appLimits: GetAppLimits,
    private val chatSessionFactory: LivestreamChatSession.Factory,
    internal val errorMapper: ErrorMapper,
    private val status: ObserveLiveStreamStatus,
    internal val participantApi: ParticipantApi,
    internal val rtcEngineSession: RtcEngineSession,
) : ViewModel() {

    /**
     * The only writer of screen state; each update reads the current value and writes back a copy,
     * so fields another handler set are kept.
     */
    internal val screenStateFlow = MutableStateFlow(LivestreamScreenState())
    val state: StateFlow<LivestreamScreenState> = screenStateFlow.asStateFlow()

    internal val components = MutableComponents(savedStateHandle, screenStateFlow, viewModelScope)

    /** The stream's id as the arguments carry it (a host's is set once the stream is created). */
    internal val streamIdRef = AtomicReference(savedStateHandle.get<String>(ARGUMENT_STREAM_ID) ?: "0")

    internal val toastChannel = EventChannel<String>()
    internal val micStateChannel = EventChannel<Boolean>()
    private val navigationChannel = EventChannel<String>()
    private val cohostRoleChannel = EventChannel<Participant.Role>()
    private val handRaiseChannel = EventChannel<ParticipantApi.HandRaise>()
    private val rejectedInvitationChannel = EventChannel<Boolean>()

    val errorMessage: Flow<String> = toastChannel.flow
    val navigation: Flow<String> = navigationChannel.flow
    /**
     * micStateChannel and toastChannel are internal, so other classes of the module can post to
     * them, and the screen receives their values here.
     */
    val raiseParticipantAskedToJoin: Flow<Boolean> = micStateChannel.flow
    val cohostRoleChage: Flow<Participant.Role> = cohostRoleChannel.flow
    val raiseParticipantHand: Flow<ParticipantApi.HandRaise> = handRaiseChannel.flow
    val participantRejectedInvitaion: Flow<Boolean> = rejectedInvitationChannel.flow

    private val exceptionHandler = LivestreamExceptionHandler(CoroutineExceptionHandler, this)
    private val participants = ParticipantsRepository()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so observeParticipants can drop and resubscribe its three
     * subscriptions without cancelling role changes or refreshes in flight.
     */
    private val participantDisposables = CompositeDisposable()
    private var participantsJob: Job? = null
    private var chatJob: Job? = null
    private var chatSession: LivestreamChatSession? = null
    private var currentAccount: Account? = null
    private var viewerEvents: Job? = null
    /**
     * Set by initialize, and never cleared.
     */
    private var isInitialized = false

    /**
     * Read from the arguments on each access; a missing flag means a viewer.
     */
    private val isHost: Boolean get() = savedStateHandle.get<Boolean>(ARGUMENT_IS_HOST) ?: false

    /**
     * Parsed from streamIdRef on each access, so it follows a host's stream once set; "0", or any
     * text that is not a number, gives 0L.
     */
    private val streamId: Long get() = streamIdRef.get().toLongOrNull() ?: 0L

    /** Starts the screen once; later calls (after recreation) keep what is running. */
    fun initialize(context: Context) {
        // The flag is set before the coroutine starts, so a second call made while the first is
        // still loading also returns.
        if (isInitialized) return
        isInitialized = true
        viewModelScope.launch(exceptionHandler) {
            // Only the first account emission is used; later account changes do not reach this
            // screen.
            val account = account().awaitFirst()
            currentAccount = account
            // The session exists before the stream mapping starts and before either branch can
            // join the channel.
            rtcEngineSession.create(context)
            observeStreams(account)
            // A host's stream gets its id once created, so the host follows it from then (onHostState).
            if (!isHost) observeParticipants()
            // The banner and title are extras: a failed load leaves them empty and the stream starts.
            val streamInfo = runCatching { loadStreamInfo() }
                .onFailure { Timber.e(it, "Error loading the stream's event or group") }
                .getOrNull()
            screenStateFlow.value = screenStateFlow.value.copy(banner = streamInfo)
            // The host's stream title is the banner name, or empty when no event or group was
            // found or its load failed.
            if (isHost) initializeHost(account, streamInfo?.name.orEmpty()) else initializeAudience()
        }
    }

    /** What the stream is about: the event of the arguments, else the account's group of the group key. */
    private suspend fun loadStreamInfo(): StreamInfo? {
        val eventId = savedStateHandle.get<String>(ARGUMENT_EVENT_ID)
        if (eventId != null) {
            // An event id takes precedence; the group key is not looked at when one is given.
            val event = event(eventId).await()
            return StreamInfo.Event(name = event.name, image = event.images.firstOrNull())
        }
        val groupKey = savedStateHandle.get<String>(ARGUMENT_GROUP_KEY) ?: return null
        // A group key that is not among the account's groups gives no banner.
        val group = accountGroups().awaitFirst().items.firstOrNull { it.id == groupKey } ?: return null
        return StreamInfo.Group(name = group.name.orEmpty(), image = group.image)
    }

    /** The toolbar shows the stream's host (avatar) and the stream's title (its event or group). */
    private fun toolbarState(avatar: MemberAvatar): LivestreamToolbarState =
        LivestreamToolbarState(avatar = avatar, title = screenStateFlow.value.banner?.name.orEmpty())

    /**
     * The state collector is launched before startStream is called.
     */
    private fun initializeAudience() {
        // A viewer's controls: chat, members and, with audio on, the raise-hand button.
        val audienceControls = Components.Factory(enabled = true).create(components.isAudioEnabled)
        screenStateFlow.value = screenStateFlow.value.copy(
            components = components.applyDefaultComponents(audienceControls.withAudienceControls())
        )
        viewModelScope.launch(exceptionHandler) {
            audienceStream.state.collect(::onAudienceState)
        }
        // The viewer's id is the one from the arguments, as no later code sets it for a viewer.
        audienceStream.startStream(streamId)
        startChat(streamId)
    }

    /**
     * Loading and Error both give a null role, which shows LivestreamDisplayState.Loading.
     */
    private fun onAudienceState(state: AudienceStream.State) {
        val role: AudienceState? = when (state) {
            AudienceStream.State.Loading -> null
            is AudienceStream.State.Error -> {
                toastChannel.post(errorMapper.map(state.throwable))
                null
            }
            is AudienceStream.State.Initialized.BehindPaywall -> AudienceState.BehindPaywall(state.requiredSubscriptions)
            is AudienceStream.State.Initialized.StandBy -> AudienceState.StandBy(state.broadcast)
            is AudienceStream.State.Initialized.Live -> {
                val broadcast = state.broadcast
                // Following the channel's events before joining it, so none of the join's is missed.
                viewerEvents?.cancel()
                // Each Live state cancels the previous observer first, so only one follows the
                // channel, for instance after a reload.
                viewerEvents = currentAccount?.let { account ->
                    viewModelScope.launch(exceptionHandler) {
                        ObserveRtcEventsAsViewer(account, this@LivestreamViewModel, state.screenShareUid, broadcast)()
                    }
                }
                // Runs on every Live state, joining with that broadcast's token, channel and
                // viewer uid.
                rtcEngineSession.joinAsAudience(broadcast.token, broadcast.channelName, broadcast.viewerUid)
                AudienceState.Live(broadcast, state.screenShareUid, currentRole())
            }
            AudienceStream.State.Initialized.Finished -> {
                rtcEngineSession.leave()
                AudienceState.Ended
            }
        }
        // Only StandBy and Live carry a creator; with any other role the toolbar keeps its
        // previous state.
        val creator = (role as? AudienceState.StandBy)?.broadcast?.creator
            ?: (role as? AudienceState.Live)?.broadcast?.creator
        screenStateFlow.value = screenStateFlow.value.copy(
            displayState = role?.let { LivestreamDisplayState.Loaded(it) } ?: LivestreamDisplayState.Loading,
            toolbarState = creator?.let { toolbarState(MemberAvatar(image = it.avatar, verified = it.verified)) }
                ?: screenStateFlow.value.toolbarState,
        )
    }

    /**
     * Suspends for good: the collect below never completes, so initialize's coroutine stays in
     * this method until viewModelScope is cancelled.
     */
    private suspend fun initializeHost(account: Account, title: String) {
        val groupKey = savedStateHandle.get<String>(ARGUMENT_GROUP_KEY).orEmpty()
        screenStateFlow.value = screenStateFlow.value.copy(
            isCurrentUserACoHost = true,
            toolbarState = toolbarState(MemberAvatar(image = account.avatar, verified = account.isVerified)),
            // A host's controls: chat, camera, microphone, front camera and members.
            components = components.applyDefaultComponents(Components.Factory(enabled = true).createForCoHost().withChatOnly()),
            displayState = LivestreamDisplayState.Loaded(
                HostState.Idle { context -> hostStream.create(title, context.orientation(), groupKey, account.id) }
            ),
        )
        // hostStream.state is a StateFlow, so this collect ends only by cancellation.
        hostStream.state.collect { state -> onHostState(state, title, account) }
    }

    private fun onHostState(state: HostStream.State, title: String, account: Account) {
        val role: HostState = when (state) {
            // Idle and Creating leave the display as it is, so the Idle control stays shown while
            // the stream is being created.
            HostStream.State.Idle, HostStream.State.Creating -> return
            is HostStream.State.Error -> {
                toastChannel.post(errorMapper.map(state.throwable))
                // After an error the last role stays on screen and only the message is shown.
                return
            }
            is HostStream.State.StandBy -> {
                val livestream = state.livestream
                // Set before startChat and observeParticipants, because observeParticipants reads
                // streamId; with id 42, chat and participants follow 42 rather than 0.
                streamIdRef.set(livestream.id.toString())
                // An account id that is not a number joins with uid 0.
                rtcEngineSession.joinAsHost(livestream.token, livestream.channelName, account.id.toIntOrNull() ?: 0)
                startChat(livestream.id)
                observeParticipants()
                HostState.StandBy(livestream) { hostStream.startLive() }
            }
            is HostStream.State.Live -> HostState.Live(state.livestream, title)
            // After a stop the host can start again: the new Idle control reads the group key from
            // the arguments once more.
            HostStream.State.Stopped -> {
                rtcEngineSession.leave()
                HostState.Idle { context ->
                    hostStream.create(title, context.orientation(), savedStateHandle.get<String>(ARGUMENT_GROUP_KEY).orEmpty(), account.id)
                }
            }
        }
        screenStateFlow.value = screenStateFlow.value.copy(displayState = LivestreamDisplayState.Loaded(role))
    }

    /**
     * Closing the old session and cancelling its collector before starting the new one leaves only
     * one chat feeding chatState.
     */
    private fun startChat(streamId: Long) {
        chatSession?.close()
        val session = chatSessionFactory.create(streamId)
        chatSession = session
        session.loadSession()
        chatJob?.cancel()
        chatJob = viewModelScope.launch(exceptionHandler) {
            session.state.collect { chat -> screenStateFlow.value = screenStateFlow.value.copy(chatState = chat) }
        }
    }

    /** The streams the channel offers, kept in step with the hosts who join and leave it. */
    internal val availableStreams = MutableStateFlow<List<AvailableStream>>(emptyList())

    /**
     * Both roles map availableStreams into the screen; only a host fills that list here from the
     * RTC events.
     */
    private fun observeStreams(account: Account) {
        viewModelScope.launch(exceptionHandler) {
            // Every change of availableStreams is mapped and handed to a StreamsCollector built
            // with this view model.
            StreamsMappingFlow(availableStreams).collect(StreamsCollector(this@LivestreamViewModel)::invoke)
        }
        // A viewer follows the channel once the stream is live (ObserveRtcEventsAsViewer).
        if (!isHost) return
        viewModelScope.launch(exceptionHandler) {
            // OnJoinChannelSuccess replaces any local entry, OnUserJoined replaces an entry with
            // the same uid, and other events leave the list as is. Example: [local 7, remote 12],
            // then OnUserJoined 12 gives [local 7, remote 12], and OnUserOffline 12 gives [local
            // 7].
            rtcEngineSession.events.collect { event ->
                val list = availableStreams.value
                availableStreams.value = when (event) {
                    is OnJoinChannelSuccess ->
                        list.filterNot { it.isLocal } + AvailableStream(event.uid, account.displayName, true, event.engine)
                    is OnUserJoined -> list.filterNot { it.uid == event.uid } +
                        AvailableStream(event.uid, participantName(event.uid), false, event.engine)
                    is OnUserOffline -> list.filterNot { it.uid == event.uid }
                    else -> return@collect
                }
            }
        }
    }

    /**
     * Empty when the uid matches no known participant, such as a host who joins before the
     * participant list holds them.
     */
    internal fun participantName(uid: Int): String = participants.findParticipant(uid)?.name.orEmpty()

    /**
     * Resubscribing cancels the old collector and clears the old subscriptions first, and all
     * three new ones use streamId as it is at call time.
     */
    private fun observeParticipants() {
        participantsJob?.cancel()
        participantsJob = viewModelScope.launch(exceptionHandler) {
            participants.getStateFlow().collect { list ->
                screenStateFlow.value = screenStateFlow.value.copy(participants = list)
            }
        }
        participantDisposables.clear()
        participantDisposables.add(
            audienceUpdate.observeAudienceUpdates(streamId).subscribeBy(
                onNext = { update ->
                    val participant = update.participant ?: return@subscribeBy
                    if (update.participantJoined) {
                        participants.upsertParticipant(participant)
                    } else {
                        participants.removeParticipant(participant.id)
                    }
                },
                onError = { Timber.e(it, "Error observing audience updates") },
            )
        )
        participantDisposables.add(
            participantApi.observeHandRaises(streamId).subscribeBy(
                onNext = { handRaiseChannel.post(it) },
                onError = { Timber.e(it, "Error observing raised hands") },
            )
        )
        participantDisposables.add(
            participantApi.observeRoleUpdates(streamId).subscribeBy(
                onNext = ::onRoleUpdate,
                onError = { Timber.e(it, "Error observing participant roles") },
            )
        )
    }

    /**
     * A declined invitation only posts to the screen; the repository is not touched.
     */
    private fun onRoleUpdate(update: ParticipantApi.UpdateParticipantRole) {
        if (!update.accepted) {
            rejectedInvitationChannel.post(true)
            return
        }
        participants.updateRole(update.participantId, update.role)
        // Compares the participant id as text with the account id; updates for anyone else only
        // change the repository.
        if (update.participantId.toString() != currentAccount?.id) return
        // The current viewer was made co-host or moved back to the audience.
        val isCoHost = update.role is Participant.Role.CoHost
        // The RTC role is switched before the screen state changes to co-host or audience.
        rtcEngineSession.setBroadcaster(isCoHost)
        cohostRoleChannel.post(update.role)
        val state = screenStateFlow.value
        val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
        screenStateFlow.value = state.copy(
            isCurrentUserACoHost = isCoHost,
            displayState = if (role is AudienceState.Live) {
                // Only a live audience state carries the participant role; any other display state
                // is kept as it is.
                LivestreamDisplayState.Loaded(role.copy(participantRole = update.role))
            } else {
                state.displayState
            },
        )
    }

    /**
     * The only roles this returns are CoHost and Audience with its default arguments.
     */
    private fun currentRole(): Participant.Role =
        if (screenStateFlow.value.isCurrentUserACoHost) Participant.Role.CoHost else Participant.Role.Audience()

    /**
     * Both the control state and the engine are changed, so the button and the microphone stay in
     * step.
     */
    fun setMicrophoneEnabled(enabled: Boolean) {
        components.setAudioEnabled(enabled)
        rtcEngineSession.setMicrophoneEnabled(enabled)
    }

    fun setCameraEnabled(enabled: Boolean) {
        components.setCameraEnabled(enabled)
        rtcEngineSession.setCameraEnabled(enabled)
    }

    /** Whether the raise-hand requests of viewers are offered. */
    fun setRequestsEnabled(enabled: Boolean) {
        // Only the RAISE_HAND control's enabled flag changes.
        components.updateComponent(Component.Type.RAISE_HAND) { it.copy(isEnabled = enabled) }
    }

    fun setCommentsVisible(visible: Boolean) = components.setShowChat(visible)

    /** A viewer raises or lowers their hand (ToggleHandRaised). */
    fun toggleHandRaised(raised: Boolean) {
        viewModelScope.launch(exceptionHandler) { ToggleHandRaised(this@LivestreamViewModel, raised)() }
    }

    /** Opens or closes the members list, which the host's screen shows while MEMBERS is enabled. */
    fun setParticipantsVisible(visible: Boolean) {
        // Members is both enabled and shown together, since the host's screen shows the list only
        // while MEMBERS is enabled.
        components.updateComponent(Component.Type.MEMBERS) { it.copy(isEnabled = visible) }
        components.setShowMembers(visible)
    }

    fun setSettingsVisible(visible: Boolean) {
        screenStateFlow.value = screenStateFlow.value.copy(isSettingsVisible = visible)
    }

    fun sendComment(comment: String) {
        chatSession?.sendMessage(comment)
    }

    /** Puts the chosen stream first, where the layout shows the main stream. */
    fun selectStream(stream: Stream) {
        // Example: streams [A, B, C] and C chosen gives [C, A, B]; a stream not in the list is
        // added in front.
        val streams = screenStateFlow.value.streams
        screenStateFlow.value = screenStateFlow.value.copy(
            streams = Streams(listOf(stream) + streams.list.filterNot { it.id == stream.id })
        )
    }

    /**
     * The local list changes only after the server call completes; on failure the message is shown
     * and the list is kept.
     */
    fun changeParticipantRole(participantId: Int, role: Participant.Role) {
        disposables.add(
            participantApi.updateRole(streamId, participantId, role).subscribeBy(
                onComplete = { participants.updateRole(participantId, role) },
                onError = { toastChannel.post(errorMapper.map(it)) },
            )
        )
    }

    /**
     * Each returned participant is inserted or updated; participants missing from the response are
     * not removed.
     */
    fun refreshParticipants() {
        disposables.add(
            participantApi.getParticipants(streamId).subscribeBy(
                onSuccess = { list -> list.forEach(participants::upsertParticipant) },
                onError = { Timber.e(it, "Error loading participants") },
            )
        )
    }

    /** Reloads the viewer's stream, as after a purchase on the paywall. */
    fun refreshAudience() {
        // Does nothing for a host.
        if (!isHost) audienceStream.reloadCurrentStream()
    }

    /**
     * For a host, stop runs before HostStream is closed, and the RTC session is closed last.
     */
    override fun onCleared() {
        disposables.clear()
        participantDisposables.clear()
        chatSession?.close()
        audienceStream.close()
        if (isHost) hostStream.stop()
        hostStream.close()
        rtcEngineSession.close()
    }

    /**
     * Any orientation other than landscape, undefined included, gives PORTRAIT.
     */
    private fun Context.orientation(): LiveStreamOrientation =
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LiveStreamOrientation.LANDSCAPE
        } else {
            LiveStreamOrientation.PORTRAIT
        }

    private companion object {
        // The keys LivestreamActivity puts its arguments under.
        const val ARGUMENT_IS_HOST = "is_host"
        /**
         * Keys are case-sensitive and must match exactly what the arguments use, or the values
         * read here are missing.
         */
        const val ARGUMENT_STREAM_ID = "STREAM_ID"
        const val ARGUMENT_GROUP_KEY = "GROUP_KEY"
        const val ARGUMENT_EVENT_ID = "EVENT_ID"
    }
}
