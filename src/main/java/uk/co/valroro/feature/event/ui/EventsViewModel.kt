/*
 * Loads one event, whose id comes from saved state, and publishes the event, refresh and error
 * signals and a livestream control through LiveData. On creation the reminder is reset,
 * RSVP-change notifications are subscribed to so that they can trigger reloads, and the first load
 * starts. Each successful load zips the account and its groups to choose None, Join or Start, and
 * Start and Join then subscribe to polling or status streams. The reminder choice is kept in
 * SavedStateHandle, so the label LiveData and later RSVP updates read the same value.
 * Subscriptions that last for the whole view model go in disposables, while per-load work goes in
 * streamDisposables, which each reload clears.
 */
package uk.co.valroro.feature.event.ui

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.emitSingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.resources.R as ResourcesR

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getEventUseCase: GetEvent,
    private val observeLiveStreamStatusUseCase: ObserveLiveStreamStatus,
    private val getChannelPresenceUseCase: GetChannelPresence,
    private val observeAccountUseCase: ObserveAccount,
    private val observeAccountGroupsUseCase: ObserveAccountGroups,
    private val updateEventRsvpUseCase: UpdateEventRsvp,
    private val isLivestreamAvailableUseCase: IsLivestreamAvailable,
    private val onEventRsvpChangedUseCase: OnEventRsvpChanged
) : ViewModel() {

    /**
     * Set from each successful load; an RSVP update does not write here and emits openEvent
     * instead.
     */
    val event = MutableLiveData<Event>()
    val errors = MutableLiveData<OnError>()
    /**
     * Alternates between OnRefresh(true or false) and OnRefresh(null, null); the second value is
     * posted once the observer calls onConsume.
     */
    val refresh = MutableLiveData<OnRefresh>()
    /**
     * Carries the event returned by an RSVP update, wrapped so that observers handle it once.
     */
    val openEvent = MutableLiveData<SingleUseEvent<Event>>()
    /**
     * Mirrors the value written to savedState; getAlertBeforeSeconds reads the saved state, not
     * this field.
     */
    private var alertBeforeSeconds: Long? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the event request, the account and group zip, and the livestream polling or status
     * subscription, so clearing it stops all of them together.
     */
    private val streamDisposables = CompositeDisposable()
    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, so the view model
     * cannot be built without an event id.
     */
    val eventId: String = requireNotNull(savedState.get<String>(EventIdKey)) { "make sure the event id is passed as we open event details" }
    val livestreamControl = MutableLiveData<LivestreamControl>()

    init {
        // Overwrites any restored reminder with null; a successful load then replaces it with the
        // event's own alertBeforeSeconds.
        setAlertBeforeSeconds(null)

        observeRsvpChanges()

        loadEvent()
    }

    private fun observeRsvpChanges() {
        // A true emission reloads the event and a false one is ignored; after an error the
        // subscription ends and no further reloads happen from this source.
        disposables.add(onEventRsvpChangedUseCase()
            .subscribeBy(
                onError = { Timber.e(it, "observeOnRsvpChanged") },
                onNext = { doRefresh -> if (doRefresh) loadEvent() }
            )
        )
    }

    fun loadEvent() {
        // Cancels an unfinished load and the availability polling started for the previous result,
        // which also lives in streamDisposables. The control-channel subscription is in
        // streamDisposables too and is cancelled here as well.
        streamDisposables.clear()
        // doOnSubscribe posts the spinner before the request starts, and observeOn keeps both
        // callbacks on the main thread, where errors.value may be set directly. The livestream
        // computation adds to streamDisposables only after the clear above, so the next reload
        // cancels it.
        streamDisposables.add(getEventUseCase(eventId)
            .doOnSubscribe { postRefreshing(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "loadEvent($eventId)")
                    errors.value = OnError(error = it)
                    postRefreshing(false)
                },
                onSuccess = { event ->
                    computeLiveStreamControlState(event)

                    setAlertBeforeSeconds(event.alertBeforeSeconds)
                    this.event.postValue(event)
                    postRefreshing(false)
                }
            )
        )
    }

    /**
     * An explicit notifyBefore wins; otherwise the saved reminder is used, e.g. null notifyBefore
     * with 1800 saved sends 1800.
     */
    fun updateEventRsvp(queryEvent: Event, rsvp: EventRsvp, notifyBefore: Long? = null) {
        Timber.d("onUpdateEventRsvp(${queryEvent.id}, $rsvp, $notifyBefore)")
        val rsvpTime = notifyBefore ?: getAlertBeforeSeconds()
        Timber.d("notifyBefore=$rsvpTime")

        // On success the reminder is taken from the event the server returns, so the label follows
        // the stored value even if it differs from the one requested.
        disposables.add(updateEventRsvpUseCase.setEventRsvp(
            queryEvent.id,
            rsvp,
            rsvpTime
        )
            .doOnSubscribe { postRefreshing(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "onUpdateEventRsvp(${queryEvent.id}, $rsvp)")
                    errors.value = OnError(error = it)
                    postRefreshing(isRefreshing = false)
                },
                onSuccess = { event ->
                    setAlertBeforeSeconds(event.alertBeforeSeconds)
                    openEvent.emitSingleUseEvent(event)
                    postRefreshing(isRefreshing = false)
                }
            )
        )
    }

    /**
     * Writing through savedState also pushes the new value to the LiveData read by
     * getReminderLabelRes.
     */
    fun setAlertBeforeSeconds(seconds: Long?) {
        alertBeforeSeconds = seconds
        savedState[AlertBeforeSecondsKey] = seconds
    }

    fun getAlertBeforeSeconds(): Long? {
        return savedState[AlertBeforeSecondsKey]
    }

    /**
     * Without an existing RSVP the method returns before touching the reminder. An id outside the
     * five cases leaves the reminder unchanged but still resends the RSVP.
     */
    fun onReminderSelected(event: Event, @IdRes id: Int) {
        val rsvp = event.rsvp ?: return

        when (id) {
            R.id.reminder_none -> setAlertBeforeSeconds(null)
            R.id.reminder_1_hour -> setAlertBeforeSeconds(Event.Reminder.HOUR_1.seconds)
            R.id.reminder_30_minutes -> setAlertBeforeSeconds(Event.Reminder.MINUTES_30.seconds)
            R.id.reminder_10_minutes -> setAlertBeforeSeconds(Event.Reminder.MINUTES_10.seconds)
            R.id.reminder_5_minutes -> setAlertBeforeSeconds(Event.Reminder.MINUTES_5.seconds)
        }

        // Example: reminder_30_minutes stores MINUTES_30.seconds, and that value is sent with the
        // event's current RSVP.
        updateEventRsvp(event, rsvp, getAlertBeforeSeconds())
    }

    /**
     * Builds a new mapped LiveData on each call. Any value other than the four presets, such as
     * 900, shows the "none" label.
     */
    fun getReminderLabelRes(): LiveData<Int> =
        savedState.getLiveData<Long?>(AlertBeforeSecondsKey).map { alertBeforeSeconds ->
            when {
                alertBeforeSeconds == null -> ResourcesR.string.event_reminder_none
                alertBeforeSeconds == Event.Reminder.HOUR_1.seconds -> ResourcesR.string.event_reminder_1_hour
                alertBeforeSeconds == Event.Reminder.MINUTES_30.seconds -> ResourcesR.string.event_reminder_30_minutes
                alertBeforeSeconds == Event.Reminder.MINUTES_10.seconds -> ResourcesR.string.event_reminder_10_minutes
                alertBeforeSeconds == Event.Reminder.MINUTES_5.seconds -> ResourcesR.string.event_reminder_5_minutes
                else -> ResourcesR.string.event_reminder_none
            }
        }

    /**
     * Clearing both containers stops pending requests and polling, so no callbacks reach LiveData
     * after the view model is gone.
     */
    override fun onCleared() {
        streamDisposables.clear()
        disposables.clear()
    }

    private fun postRefreshing(isRefreshing: Boolean) {
        // The observer is expected to call onConsume, which replaces this value with an empty
        // OnRefresh.
        refresh.value = OnRefresh(isRefreshing) { postRefreshDone() }
    }

    private fun postRefreshDone() {
        refresh.value = OnRefresh(null, null)
    }

    /**
     * take(1).firstOrError turns each stream into its first emission, or into a
     * NoSuchElementException when it completes empty, which ends as LivestreamControl.None.
     */
    private fun computeLiveStreamControlState(event: Event) {
        val groups = observeAccountGroupsUseCase()
            .take(1)
            .firstOrError()
        val account = observeAccountUseCase()
            .take(1)
            .firstOrError()
        // Single.zip waits for both values; findGroup may return null, which sends even an admin
        // down the Join path.
        streamDisposables.add(Single.zip(
            account,
            groups
        ) { accountValue: Account, groupsPage: Page<Group> ->
            return@zip accountValue to event.findGroup(groupsPage.items)
        }.subscribeBy(
            onError = { error ->
                Timber.e(error, "Can not computeShowStartLivestream")
                livestreamControl.value = LivestreamControl.None
            },
            onSuccess = { (account, group) ->
                when {
                    event.hasLivestream -> {
                        // Only an admin whose account groups contain the event's group gets Start,
                        // shown disabled until polling reports otherwise.
                        if (account.isAdmin && group != null) {
                            Timber.d("${account.displayName} has right to stream")
                            observeLivestreamAvailability(event.id, group.id)

                            livestreamControl.value = LivestreamControl.Start(
                                enabled = false,
                                eventId = event.id,
                                groupKey = group.id
                            )
                        } else {
                            Timber.d("${account.displayName} can only join stream")
                            // Non-admins get Join without a stream id until the status stream
                            // reports one for this event.
                            observeControlChannel(event.id)

                            livestreamControl.value = LivestreamControl.Join()
                        }
                    }
                    else -> {
                        Timber.d("Event id=${event.id} has no livestream")
                        livestreamControl.value = LivestreamControl.None
                    }
                }
            }
        ))
    }

    /**
     * combineLatest emits only after all three sources have produced a value, then on every new
     * value from any of them. concatMapSingle runs one request at a time, so a slow call delays
     * the next tick rather than overlapping it. Any error ends the whole subscription, and the
     * control keeps its last value.
     */
    private fun observeLivestreamAvailability(eventId: String, groupKey: String) {
        // hit the backend endpoint once and then on a 30s interval
        val livestreamAvailability = isLivestreamAvailableUseCase(eventId)
            .toObservable()
            .concatWith(
                Observable.interval(availabilityPollSeconds, TimeUnit.SECONDS)
                    .concatMapSingle { isLivestreamAvailableUseCase(eventId) }
            )

        // poll the pubnub channel presence on a 500 ms interval
        val livestreamPresence = getChannelPresenceUseCase(PubNubClient.ChannelName.Livestream)
            .toObservable()
            .concatWith(
                Observable.interval(presencePollMillis, TimeUnit.MILLISECONDS)
                    .concatMapSingle { getChannelPresenceUseCase(PubNubClient.ChannelName.Livestream) }
            )

        streamDisposables.add(Observables.combineLatest(
            livestreamAvailability
                .doOnNext {
                    Timber.d("isLivestreamAvailable=$it")
                },
            observeLiveStreamStatusUseCase()
                .doOnNext {
                    Timber.d("observeLiveStreamStatus=$it")
                },
            livestreamPresence
                .doOnNext {
                    Timber.d("observeLiveStreamPresence=$it")
                }
        ) { availability, status, presence -> Triple(availability, status, presence) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to poll livestream availability") },
                onNext = { triple ->
                    val isLivestreamAvailable: Boolean? = triple.first
                    val liveStream: LiveStreamState = triple.second
                    val presence: ChannelPresence = triple.third

                    val occupancy: Int = presence.occupants.size

                    val isLiveStreamOfCurrentEvent = liveStream.eventId == eventId
                    val liveStreamIsActive = (liveStream.status != LiveStreamStatus.OFF)
                    Timber.d("canStartLivestream=$isLivestreamAvailable occupancy=$occupancy isLiveStreamOfCurrentEvent=$isLiveStreamOfCurrentEvent liveStreamIsActive=$liveStreamIsActive liveStream=$liveStream")

                    livestreamControl.value = when {
                        // Conditions are checked in order: an active stream of this event turns
                        // admins into joiners, carrying its stream id.
                        isLiveStreamOfCurrentEvent && liveStreamIsActive ->
                            LivestreamControl.Join(livestreamId = liveStream.streamId?.toString())

                        // Someone else occupies the livestream channel while this client is not
                        // present, so Start is shown disabled. In the remaining case, enabled
                        // follows the latest availability result.
                        occupancy > 0 &&
                            !presence.isPresent -> LivestreamControl.Start(
                            enabled = false,
                            eventId = eventId,
                            groupKey = groupKey
                        )

                        else -> LivestreamControl.Start(
                            enabled = isLivestreamAvailable!!,
                            eventId = eventId,
                            groupKey = groupKey
                        )
                    }
                }
            )
        )
    }

    private fun observeControlChannel(eventId: String) {
        streamDisposables.add(observeLiveStreamStatusUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to observe ControlV2 Pub Nub channel") },
                onNext = { livestreamStatus ->
                    Timber.d("livestreamStatus=$livestreamStatus")

                    livestreamControl.value = LivestreamControl.Join(
                        livestreamId = when {
                            // Status for a different event yields a null id, so hasLivestreamId is
                            // false.
                            livestreamStatus.eventId == eventId -> livestreamStatus.streamId?.toString()
                            else -> null
                        }
                    )
                }
            )
        )
    }

    sealed interface LivestreamControl {
        data object None : LivestreamControl

        data class Join(val livestreamId: String? = null) : LivestreamControl {
            /**
             * A blank id counts the same as a missing one.
             */
            val hasLivestreamId: Boolean get() = !livestreamId.isNullOrBlank()
        }

        data class Start(
            val enabled: Boolean = false,
            val eventId: String,
            val groupKey: String
        ) : LivestreamControl

        /**
         * Start gets the start label; None and Join both fall through to the join label.
         */
        @get:StringRes val titleRes: Int get() {
            return when (this) {
                is Start -> ResourcesR.string.livestream_start
                else -> ResourcesR.string.livestream_join
            }
        }
    }

    /**
     * Errors raised here are built with onConsume left null.
     */
    data class OnError(val error: Throwable? = null, val onConsume: (() -> Unit)? = null)

    data class OnRefresh(val refresh: Boolean? = null, val onConsume: (() -> Unit)? = null)

    private companion object {
        const val EventIdKey = "EVENT_ID"
        const val AlertBeforeSecondsKey = "ALERT_BEFORE_SECONDS"

        /**
         * Interval between availability requests after the first immediate one.
         */
        const val availabilityPollSeconds = 30L
        /**
         * Interval between presence queries after the first immediate one.
         */
        const val presencePollMillis = 500L
    }
}
