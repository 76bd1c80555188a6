/*
 * Shows a Compose banner for a group's live stream inside a classic Android view, and opens the
 * stream screen when it is tapped. The view hosts a ComposeView whose content reads the
 * activity-scoped ViewModel's stateFlow: a non-null Info draws the banner, and a null Info draws
 * nothing. The ViewModel follows the live-stream status and pairs each status with the matching
 * account group. It then checks the dismissed stream and both notification switches, optionally
 * loads the event, and publishes an Info. Attaching the view calls refresh, so the latest status
 * is re-checked against the current groups, and closing the banner records its stream id.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.compose.LivestreamBanner
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

class LiveStreamBanner : FrameLayout {

    /**
     * Created with the view's own context at construction; init adds it as the only child, so all
     * banner drawing happens in Compose.
     */
    private val composeView: ComposeView = ComposeView(context = context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        addView(composeView)
    }

    /**
     * Builds the stream screen intent from the tapped Info. An event banner also passes the event
     * id, while a group banner passes only the group key. The numeric stream id is passed as its
     * decimal string, so 42 becomes "42".
     */
    private fun FragmentActivity.openStream(info: Info) {
        val intent = when (info) {
            is Info.OfEvent -> {
                val groupId = info.group.id
                val eventId = info.event.id
                LivestreamActivity.createIntent(context = this, streamId = info.streamId.toString(), groupKey = groupId, eventId = eventId)
            }
            is Info.OfGroup -> {
                val groupId = info.group.id
                LivestreamActivity.createIntent(context = this, streamId = info.streamId.toString(), groupKey = groupId)
            }
        }
        startActivity(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a FragmentActivity up the context chain there is no ViewModel owner, so the view
        // returns and shows nothing.
        val activity = with(ContextExt) { context.findFragmentActivity() } ?: return
        // Scoped to the activity, so every banner in that activity shares one ViewModel, and its
        // state outlives detach and reattach.
        val viewModel: ViewModel by activity.viewModels()
        // Re-checks the last known status against the current groups each time the view is
        // attached; it does nothing until a first status has arrived.
        viewModel.refresh()
        composeView.setContent {
            val stateValue by viewModel.stateFlow.collectAsStateWithLifecycle()
            val info = stateValue.info
            Timber.d("Live stream banner state: $info")
            // A null info hides the banner entirely, because the padding modifier exists only
            // inside this branch.
            if (info != null) {
                AppTheme {
                    // Tapping anywhere on the banner opens the stream. enabled is true only for
                    // LIVE, so a STANDBY stream is shown with enabled false. Closing it dismisses
                    // this stream id.
                    LivestreamBanner(
                        modifier = Modifier
                            .padding(16.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .clickable { activity.openStream(info) },
                        streamInfo = info.streamInfo,
                        enabled = info.isLive,
                        onClose = {
                            viewModel.setStreamId(info.streamId)
                        },
                    )
                }
            }
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val app: Application,
        private val observeAccountGroups: ObserveAccountGroups,
        observeLiveStreamStatus: ObserveLiveStreamStatus,
        private val getEvent: GetEvent,
    ) : androidx.lifecycle.ViewModel() {

        // Stream the user dismissed; the banner stays hidden while this stream is reported.
        private var streamId: Long? = null
        /**
         * Latest status from the observer, saved before the group lookup so refresh can replay it;
         * null until the first emission.
         */
        private var liveState: LiveStreamState? = null
        private val disposables = CompositeDisposable()
        /**
         * Holds only the current refresh subscription. Setting a new one disposes the previous
         * one, and it is also disposed with the rest on clear.
         */
        private val refreshDisposable = SerialDisposable().also { disposables.add(it) }
        /**
         * Read by the banner's Compose content; each write replaces the whole State.
         */
        val stateFlow: MutableStateFlow<State> = MutableStateFlow(State())

        init {
            // switchMap drops the group observation for an older status as soon as a new one
            // arrives, so group changes are always judged against the newest status.
            disposables.add(
                observeLiveStreamStatus()
                    .doOnNext { applyLiveState(this, it) }
                    .switchMap(::stateWithGroupContext)
                    .subscribeBy(
                        onError = { Timber.e(it, "Error subscribing to live stream state") },
                        onNext = { handleStateWithGroup(this, it) },
                    ),
            )
        }

        /**
         * Defaults to true when the user has never set the preference.
         */
        private fun isNotificationsPreferenceOn(): Boolean =
            PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.pref_key_livestream_notifications), true)

        private fun areSystemNotificationsEnabled(): Boolean = NotificationManagerCompat.from(app).areNotificationsEnabled()

        private fun resetState() {
            stateFlow.value = State()
        }

        /**
         * The banner shows only when all four checks hold: the stream isn't the dismissed one,
         * system notifications are on, the account belongs to the stream's group, and the in-app
         * preference is on. Any failed check hides it. For example, after dismissing stream 5, a
         * new stream 7 passes the first check.
         */
        private fun maybeShowNotification(liveState: LiveStreamState, group: Group?) {
            if (this.streamId != liveState.streamId && areSystemNotificationsEnabled() && group != null && isNotificationsPreferenceOn()) {
                val eventId = liveState.eventId
                if (eventId == null) {
                    publishState(state = liveState, group = group, event = null)
                } else {
                    // The event is loaded asynchronously. Until it returns, the previous State
                    // stays visible, and a failed load still shows a group banner.
                    disposables.add(
                        getEvent(id = eventId)
                            .subscribeBy(
                                onError = { onGroupError(this, liveState, group, it) },
                                onSuccess = { handleStateWithEvent(this, liveState, group, it) },
                            ),
                    )
                }
            } else {
                resetState()
            }
        }

        private fun publishState(state: LiveStreamState, group: Group, event: Event?) {
            // A status without a stream id leaves the current State unchanged rather than clearing
            // it.
            val streamId = state.streamId ?: return
            val isLive = state.status == LiveStreamStatus.LIVE
            val info = when {
                event == null -> Info.OfGroup(isLive = isLive, streamId = streamId, group = group)
                else -> Info.OfEvent(isLive = isLive, streamId = streamId, group = group, event = event)
            }
            // OFF hides the banner even though info was already built; STANDBY and LIVE both
            // publish it.
            when (state.status) {
                LiveStreamStatus.OFF -> resetState()
                LiveStreamStatus.STANDBY, LiveStreamStatus.LIVE -> {
                    stateFlow.value = State(info = info)
                }
            }
        }

        /**
         * Each account-group emission re-pairs this fixed status with its group, so joining or
         * leaving the group shows or hides the banner.
         */
        private fun stateWithGroupContext(state: LiveStreamState): Observable<Pair<LiveStreamState, Group?>> {
            return observeAccountGroups().map { groups -> pairStateWithGroup(state, groups) }
        }

        override fun onCleared() {
            disposables.clear()
        }

        /**
         * Called from the close action; it hides the banner at once rather than waiting for the
         * next status.
         */
        fun setStreamId(id: Long) {
            streamId = id
            resetState()
        }

        fun refresh() {
            // Before the first status there is nothing to replay. Afterwards the same dismissal
            // and notification checks run as in the main chain.
            val liveState = liveState ?: return
            // One look at the current groups; later group changes reach the status chain above.
            refreshDisposable.set(
                stateWithGroupContext(liveState)
                    .take(1)
                    .subscribeBy(
                        onError = { Timber.e(it, "Error subscribing to live stream state") },
                        onNext = { onStateGroupPair(this, it) },
                    ),
            )
        }

        // The bodies of the view model's Rx callbacks; its chains and their Java dispatchers
        // (LiveStreamBannerHandler, BannerEventHandler) call them.
        companion object {
            @JvmStatic
            fun applyLiveState(viewModel: ViewModel, state: LiveStreamState) {
                // Runs on every status, including ones without a stream id or with OFF, so refresh
                // always replays the newest one.
                viewModel.liveState = state
            }

            @JvmStatic
            fun handleStateWithGroup(viewModel: ViewModel, stateWithGroup: Pair<LiveStreamState, Group?>) {
                viewModel.maybeShowNotification(liveState = stateWithGroup.first, group = stateWithGroup.second)
            }

            @JvmStatic
            fun onStateGroupPair(viewModel: ViewModel, stateWithGroup: Pair<LiveStreamState, Group?>) {
                val (state, group) = stateWithGroup
                // Same handling as handleStateWithGroup, applied to the one-shot refresh result.
                viewModel.maybeShowNotification(liveState = state, group = group)
            }

            @JvmStatic
            fun onGroupError(viewModel: ViewModel, state: LiveStreamState, group: Group, @Suppress("UNUSED_PARAMETER") error: Throwable) {
                // The error is ignored, and the banner falls back to the group name and image,
                // without the event.
                viewModel.publishState(state = state, group = group, event = null)
            }

            @JvmStatic
            fun handleStateWithEvent(viewModel: ViewModel, state: LiveStreamState, group: Group, event: Event) {
                viewModel.publishState(state = state, group = group, event = event)
            }

            /** The stream's group among the account's groups, or null when the account isn't in it. */
            @JvmStatic
            fun pairStateWithGroup(state: LiveStreamState, groups: Page<*>): Pair<LiveStreamState, Group?> =
                state to groups.items.filterIsInstance<Group>().firstOrNull { group -> group.id == state.groupKey }

            @JvmStatic
            fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
                function.invoke(value)
            }
        }
    }

    /**
     * The default, with a null info, is what resetState writes and what hides the banner.
     */
    data class State(val info: Info? = null)

    /**
     * The streamId here is what the close action stores as dismissed and what the stream screen
     * receives.
     */
    sealed interface Info {
        val streamId: Long
        val isLive: Boolean
        val streamInfo: StreamInfo

        data class OfEvent(
            override val isLive: Boolean,
            override val streamId: Long,
            val group: Group,
            val event: Event,
        ) : Info {
            /**
             * Uses the event name with its first image, or no image when the event has none.
             */
            override val streamInfo: StreamInfo
                get() = StreamInfo.Event(name = event.name, image = event.images.firstOrNull())
        }

        data class OfGroup(
            override val isLive: Boolean,
            override val streamId: Long,
            val group: Group,
        ) : Info {
            /**
             * A null group name becomes an empty string; the group's image passes through
             * unchanged.
             */
            override val streamInfo: StreamInfo
                get() = StreamInfo.Group(name = group.name ?: "", image = group.image)
        }
    }
}
