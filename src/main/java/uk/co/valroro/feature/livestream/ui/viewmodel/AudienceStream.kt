/*
 * Drives what an audience member sees for one live stream and exposes it as a StateFlow of State.
 * startStream first loads the stream's required subscription plans. Any plan puts the stream
 * behind the paywall; otherwise the first STANDBY and LIVE statuses for the stream id fetch its
 * broadcast, plus the screen-share uid for LIVE, to build StandBy or Live. Alongside this, every
 * status for the stream is stored and drives a 60-second timeout that each LIVE resets, STANDBY
 * cancels, and OFF or expiry turns into Finished. Rx callbacks go through companion functions that
 * take the instance, and close disposes every subscription.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

internal class AudienceStream @Inject constructor(
    private val getLiveStreamRequiredSubscription: GetLiveStreamRequiredSubscription,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val fetchLiveStreamUrl: FetchLiveStreamUrl,
    private val fetchScreenSharingUid: FetchScreenSharingUid,
    observeLiveStreamStatus: ObserveLiveStreamStatus,
) : Closeable {

    /**
     * Loading is the starting value and is emitted again at the start of every load; Error carries
     * an optional action, which onRequestError sets to restart the load.
     */
    sealed interface State {
        data object Loading : State

        data class Error(
            val throwable: Throwable,
            val action: (() -> Unit)? = null,
        ) : State

        sealed interface Initialized : State {
            data class BehindPaywall(
                val requiredSubscriptions: List<SubscriptionPlan>,
            ) : Initialized

            data class Live(
                val broadcast: Broadcast,
                val screenShareUid: Int,
            ) : Initialized

            data class StandBy(
                val broadcast: Broadcast,
            ) : Initialized

            data object Finished : Initialized
        }
    }

    /**
     * The status filter reads this field at each emission, so loadStreamState with a new id
     * redirects the already shared status stream without resubscribing; it is 0 until startStream
     * runs.
     */
    private var streamId: Long = 0

    /**
     * Rx callbacks write this, and fetchOnLoading and fetchIfStandBy read it to decide whether an
     * arriving status should trigger a fetch.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Starts as an empty disposable, so the dispose() calls before the first timer are no-ops.
     */
    private var timerDisposable: Disposable = EmptyDisposable.INSTANCE

    private var loadDisposable: Disposable = EmptyDisposable.INSTANCE
    private val disposables = CompositeDisposable()

    private val statusRelay = PublishRelay.create<LiveStreamState>()

    /**
     * Latest status of the current stream, written by doOnNext before any subscriber sees it;
     * onLiveTimeout reads it when the timer fires.
     */
    private var liveStreamState = LiveStreamState(status = LiveStreamStatus.OFF)

    /**
     * doOnNext sits before share(), so each state is stored once however many subscribers there
     * are, and the status handler and the one-shot STANDBY/LIVE watchers share one upstream
     * subscription while any of them is subscribed.
     */
    private val liveStreamStates: Observable<LiveStreamState> = observeLiveStreamStatus()
        .filter { isCurrentStreamState(this, it) }
        .mergeWith(statusRelay)
        .doOnNext { onStreamStateChanged(this, it) }
        .share()

    fun startStream(streamId: Long) {
        loadStreamState(streamId)
        subscribeToStatus()
    }

    private fun loadStreamState(streamId: Long) {
        this.streamId = streamId

        // Disposing the previous load cancels its pending fetches and retry timers, so two loads
        // never publish at the same time.
        loadDisposable.dispose()
        // takeUntil emits BehindPaywall and then completes, while retryWhen resubscribes the whole
        // chain from its Loading emission: a 404 from any inner request waits one second and
        // starts again, and any other error ends in onRequestError.
        loadDisposable = loadRequiredSubscriptionStates()
            .doOnNext(::logState)
            .takeUntil { state -> state is State.Initialized.BehindPaywall }
            .retryWhen(createRetryHandler())
            .subscribeBy(
                onError = { onRequestError(this, streamId, it) },
                onNext = { onStateUpdate(this, it) },
            )
    }

    private fun restartStream(streamId: Long) {
        loadStreamState(streamId)
    }

    // Retries after a second while the stream is not found (404), fails on any other error
    private fun createRetryHandler(): (Observable<Throwable>) -> ObservableSource<*> = { error ->
        error.flatMap { throwable: Throwable ->
            when (throwable) {
                is HttpException -> when {
                    throwable.code() == 404 -> Observable.timer(1L, TimeUnit.SECONDS)
                    else -> Observable.error(throwable)
                }

                else -> Observable.error(throwable)
            }
        }
    }

    private fun publishState(state: State) {
        mutableState.value = state
    }

    private fun logState(state: State) {
        Timber.d("loadState() $state")
    }

    /**
     * Loading is emitted at once, so the state resets before the plan request answers.
     */
    private fun loadRequiredSubscriptionStates(): Observable<State> {
        val states = getLiveStreamRequiredSubscription()
            .toObservable()
            .flatMap { onListUpdate(this, it) }
        return Observable.just<State>(State.Loading).mergeWith(states)
    }

    private fun buildStatusStates(): Observable<State> {
        val fetchIfStandby = observeStatusOnce(LiveStreamStatus.STANDBY)
            .flatMap { onStandByStatus(this, it) }

        val fetchIfLive = observeStatusOnce(LiveStreamStatus.LIVE)
            .flatMap { onLiveStatus(this, it) }

        // Each branch completes after its first matching status, so a load yields at most one
        // StandBy and one Live: STANDBY then LIVE gives StandBy, then Live; if Live is already
        // published when STANDBY arrives, fetchOnLoading sees a non-Loading state and emits
        // nothing.
        return Observable.merge(fetchIfStandby, fetchIfLive)
    }

    private fun subscribeToStatus() {
        liveStreamStates
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to observe liveStreamStateSubject()")
                },
                onNext = { onStreamStateReceived(this, it) },
            ).addTo(disposables)
    }

    /**
     * Runs for every status of the current stream, independent of the load chain, so OFF sets
     * Finished even over BehindPaywall or Error.
     */
    private fun handleStatusChange(liveStreamState: LiveStreamState) {
        when (liveStreamState.status) {
            LiveStreamStatus.STANDBY -> timerDisposable.dispose()
            LiveStreamStatus.LIVE -> scheduleTimeout()
            LiveStreamStatus.OFF -> {
                timerDisposable.dispose()
                notifyStreamFinished()
            }
        }
    }

    /**
     * Each LIVE disposes and restarts the timer, so LIVE acts as a heartbeat: LIVE at 0s and 30s
     * with nothing after that finishes the stream at 90s.
     */
    private fun scheduleTimeout() {
        timerDisposable.dispose()
        timerDisposable = Single.timer(timeoutSeconds, TimeUnit.SECONDS)
            .subscribeBy(
                onError = {
                    Timber.w(it, "Failed to stop stream")
                },
                onSuccess = { onLiveTimeout(this, it) },
            )
    }

    // Emits the stream id of the first state with the given status, if it has one
    private fun observeStatusOnce(status: LiveStreamStatus): Observable<Long> = liveStreamStates
        .filter { it.status == status }
        .take(1)
        .flatMapMaybe { stream -> Maybe.fromCallable<Long> { stream.streamId } }

    /**
     * The state is read when the STANDBY status arrives, not when the fetch completes.
     */
    private fun fetchOnLoading(streamId: Long): Observable<State> = when (mutableState.value) {
        State.Loading -> fetchStreamUrl(streamId)
            .map<State> { State.Initialized.StandBy(it) }
            .toObservable()

        else -> Observable.empty()
    }

    /**
     * Live is built only from Loading or StandBy, and the broadcast is fetched again even when
     * StandBy already holds one.
     */
    private fun fetchIfStandBy(streamId: Long): Observable<State> = when (mutableState.value) {
        State.Loading, is State.Initialized.StandBy -> fetchStreamUrl(streamId)
            .flatMap<State> { broadcast -> fetchScreenShareUid(streamId, broadcast) }
            .toObservable()

        else -> Observable.empty()
    }

    /**
     * A failed fetch goes through onRequestFailure to fallbackBroadcast before the error reaches
     * the load chain.
     */
    private fun fetchStreamUrl(streamId: Long): Single<Broadcast> = fetchBroadcast(streamId)
        .onErrorResumeNext { throwable: Throwable -> onRequestFailure(this, streamId, throwable) }
        .doOnSuccess {
            Timber.d("Fetched stream url for streamId=$streamId url=${it}")
        }

    private fun fetchScreenShareUid(streamId: Long, currentBroadcast: Broadcast): Single<State.Initialized.Live> =
        fetchScreenSharingUid(streamId).map { uid ->
            State.Initialized.Live(
                broadcast = currentBroadcast,
                screenShareUid = uid,
            )
        }

    /**
     * A 404 restores owned subscriptions and fetches once more; if that fetch also fails, the
     * error propagates, and a further 404 makes the load's retry handler restart the whole load
     * after one second.
     */
    private fun fallbackBroadcast(throwable: Throwable, streamId: Long): Single<Broadcast> {
        return when (throwable) {
            is HttpException -> when {
                throwable.code() == 404 -> restoreOwnedSubscriptions().andThen(fetchBroadcast(streamId))
                else -> Single.error(throwable)
            }

            else -> Single.error(throwable)
        }
    }

    private fun fetchBroadcast(streamId: Long): Single<Broadcast> = fetchLiveStreamUrl(streamId)
        .doOnSubscribe {
            Timber.d("Fetching stream url for streamId=$streamId")
        }

    private fun isCurrentStream(liveStreamState: LiveStreamState): Boolean = liveStreamState.streamId == streamId

    private fun storeLiveStreamState(liveStreamState: LiveStreamState) {
        this.liveStreamState = liveStreamState
    }

    /**
     * Finished is set directly and overrides whatever state is current.
     */
    private fun notifyStreamFinished() {
        Timber.d("Notifying stream finish")
        mutableState.value = State.Initialized.Finished
    }

    /**
     * Reloads with the stored id without adding another status subscription.
     */
    fun reloadCurrentStream() {
        loadStreamState(streamId)
    }

    /**
     * clear() rather than dispose() keeps the composite usable, so startStream can subscribe again
     * after close.
     */
    override fun close() {
        disposables.clear()
        timerDisposable.dispose()
        loadDisposable.dispose()
    }

    companion object {
        /**
         * Seconds without a new LIVE status before the stream counts as finished.
         */
        private const val timeoutSeconds = 60L

        // The stream's Rx callbacks, which AudienceStreamMapper also calls.

        /** No required plan lets the stream's statuses in; required plans put it behind the paywall. */
        @JvmStatic
        fun onListUpdate(stream: AudienceStream, planRestrictions: List<SubscriptionPlan>): Observable<State> =
            if (planRestrictions.isEmpty()) {
                val statuses = stream.buildStatusStates()
                // Loading is emitted again so that after a retry the state is Loading when the
                // status watchers run, which is what fetchOnLoading and fetchIfStandBy require.
                Observable.just<State>(State.Loading).mergeWith(statuses)
            } else {
                // This single emission makes takeUntil in loadStreamState complete the load.
                Observable.just<State>(State.Initialized.BehindPaywall(planRestrictions))
            }

        @JvmStatic
        fun isCurrentStreamState(stream: AudienceStream, liveStreamState: LiveStreamState): Boolean = stream.isCurrentStream(liveStreamState)

        @JvmStatic
        fun onStreamStateChanged(stream: AudienceStream, liveStreamState: LiveStreamState) = stream.storeLiveStreamState(liveStreamState)

        @JvmStatic
        fun onStandByStatus(stream: AudienceStream, streamId: Long): Observable<State> = stream.fetchOnLoading(streamId)

        @JvmStatic
        fun onLiveStatus(stream: AudienceStream, streamId: Long): Observable<State> = stream.fetchIfStandBy(streamId)

        /** The LIVE timeout fired. */
        @JvmStatic
        fun onLiveTimeout(stream: AudienceStream, @Suppress("UNUSED_PARAMETER") tick: Long) {
            // The stored status starts as OFF, and OFF has already published Finished through
            // handleStatusChange, so in that case the timeout only logs.
            when (stream.liveStreamState.status) {
                LiveStreamStatus.LIVE, LiveStreamStatus.STANDBY -> stream.notifyStreamFinished()
                else -> Timber.d("Stream already finished")
            }
        }

        @JvmStatic
        fun onStateUpdate(stream: AudienceStream, state: State) = stream.publishState(state)

        @JvmStatic
        fun onStreamStateReceived(stream: AudienceStream, liveStreamState: LiveStreamState) = stream.handleStatusChange(liveStreamState)

        /** A failed load shows the error, with a restart of the same stream as its action. */
        @JvmStatic
        fun onRequestError(stream: AudienceStream, streamId: Long, error: Throwable) {
            Timber.e(error, "Failed to load live stream state")
            // The action captures the streamId that failed, so it restarts that id even if the
            // field has changed since.
            stream.mutableState.value = State.Error(
                throwable = error,
                action = { stream.restartStream(streamId) },
            )
        }

        /** A failed stream-url fetch falls back (see fallbackBroadcast). */
        @JvmStatic
        fun onRequestFailure(stream: AudienceStream, streamId: Long, throwable: Throwable): Single<Broadcast> {
            Timber.w(throwable, "Received error while fetching live stream url")
            return stream.fallbackBroadcast(throwable, streamId)
        }
    }
}
