package uk.co.valroro.feature.livestream.ui.viewmodel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus

/**
 * A host's stream: created on the server in STANDBY (announced on PubNub as preparing), then put
 * LIVE (announced as begun, with a heartbeat), then stopped. Call close() to drop the requests and
 * the PubNub session.
 */
internal class HostStream @Inject constructor(
    private val interop: PubNubInterop,
    private val createStream: CreateLiveStream,
    private val stopStream: StopLiveStream,
    private val updateStatus: UpdateLiveStreamStatus,
    private val goLive: StreamGoLive,
) : Closeable {

    sealed interface State {
        data object Idle : State
        data object Creating : State
        data class StandBy(val livestream: Livestream) : State
        data class Live(val livestream: Livestream) : State
        data object Stopped : State
        data class Error(val throwable: Throwable) : State
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val disposables = CompositeDisposable()
    private var session: PubNubInterop.Session? = null

    // The group and host of the stream being created, for its PubNub session.
    private var groupKey: String = ""
    private var hostId: String? = null

    /** Creates the stream for the group and puts it on stand-by. */
    fun create(title: String, orientation: LiveStreamOrientation, groupKey: String, hostId: String?) {
        mutableState.value = State.Creating
        this.groupKey = groupKey
        this.hostId = hostId
        disposables.add(
            createStream(title, orientation)
                .flatMap { livestream ->
                    updateStatus(livestream.id, LiveStreamStatus.STANDBY).toSingleDefault(livestream)
                }
                .subscribeBy(
                    onSuccess = { livestream -> onLivestreamCreated(this, livestream) },
                    onError = { onCreateError(this, it) },
                )
        )
    }

    /** Puts the stand-by stream live. Does nothing in any other state. */
    fun startLive() {
        val standBy = mutableState.value as? State.StandBy ?: return
        val livestream = standBy.livestream
        disposables.add(
            goLive(livestream.id)
                .andThen(updateStatus(livestream.id, LiveStreamStatus.LIVE))
                .subscribeBy(
                    onComplete = { onLivestreamUpdated(this, livestream) },
                    onError = { onUpdateError(this, it) },
                )
        )
    }

    /** Ends the stand-by or live stream. */
    fun stop() {
        val livestream = when (val state = mutableState.value) {
            is State.StandBy -> state.livestream
            is State.Live -> state.livestream
            else -> return
        }
        session?.stopStreaming()
        session?.endStreaming()
        disposables.add(
            stopStream(livestream.id)
                .subscribeBy(
                    onComplete = {
                        session?.finishStreaming()
                        mutableState.value = State.Stopped
                    },
                    onError = {
                        Timber.e(it, "Error stopping livestream")
                        mutableState.value = State.Error(it)
                    },
                )
        )
    }

    override fun close() {
        disposables.clear()
        session?.close()
        session = null
    }

    // The create and go-live callbacks, which HostStreamMapper also calls.
    companion object {
        /** The stream is created: its PubNub session announces it as preparing, and it stands by. */
        @JvmStatic
        fun onLivestreamCreated(stream: HostStream, livestream: Livestream) {
            stream.session?.close()
            stream.session = stream.interop.createSession(livestream.id, stream.groupKey, stream.hostId).also {
                it.prepareStreaming()
            }
            stream.mutableState.value = State.StandBy(livestream)
        }

        @JvmStatic
        fun onCreateError(stream: HostStream, error: Throwable) {
            Timber.e(error, "Error creating livestream")
            stream.mutableState.value = State.Error(error)
        }

        /** The stream went live: its session announces it as begun. */
        @JvmStatic
        fun onLivestreamUpdated(stream: HostStream, livestream: Livestream) {
            stream.session?.beginStreaming(livestream.id)
            stream.mutableState.value = State.Live(livestream)
        }

        @JvmStatic
        fun onUpdateError(stream: HostStream, error: Throwable) {
            Timber.e(error, "Error going live")
            stream.mutableState.value = State.Error(error)
        }
    }
}
