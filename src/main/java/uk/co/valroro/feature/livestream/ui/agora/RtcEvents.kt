/*
 * Forwards RTC engine callbacks into a SharedFlow of RtcEvent values. Each override first runs the
 * superclass handler. Then, only while engine is set, it wraps its arguments with that engine into
 * an event and emits it with tryEmit. Callbacks that arrive while engine is null produce no event.
 */
package uk.co.valroro.feature.livestream.ui.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

import java.io.Closeable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RtcEvents : TimberRtcEngineEventHandler(), Closeable {

    /**
     * With no replay, 128 extra slots and DROP_OLDEST, tryEmit never suspends on the callback
     * thread. Slow collectors lose the oldest buffered events first, and events emitted with no
     * collector are not kept.
     */
    private val mutableEvents = MutableSharedFlow<RtcEvent>(
        extraBufferCapacity = 128,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<RtcEvent> = mutableEvents.asSharedFlow()

    /**
     * IMPORTANT It is caller responsibility to feed this field
     * IMPORTANT It is sync caller responsibility to reset into null
     *
    */
    var engine: RtcEngine? = null

    /**
     * Only the engine reference is cleared. The flow stays open, and existing collectors simply
     * stop receiving events.
     */
    override fun close() {
        engine = null
    }

    override fun onError(err: Int) {
        super.onError(err)
        // The ?.let reads engine once, so the emitted event always carries a non-null engine even
        // if the field is cleared right afterwards.
        engine?.let { mutableEvents.tryEmit(OnError(it, err)) }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        engine?.let { mutableEvents.tryEmit(OnJoinChannelSuccess(it, channel, uid, elapsed)) }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
        super.onLeaveChannel(stats)
        engine?.let { mutableEvents.tryEmit(OnLeaveChannel(it, stats)) }
    }

    override fun onLocalVideoStateChanged(
        source: Constants.VideoSourceType,
        state: Int,
        error: Int,
    ) {
        super.onLocalVideoStateChanged(source, state, error)
        engine?.let { mutableEvents.tryEmit(OnLocalVideoStateChanged(it, source, state, error)) }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        engine?.let { mutableEvents.tryEmit(OnRemoteVideoStateChanged(it, uid, state, reason, elapsed)) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        engine?.let { mutableEvents.tryEmit(OnUserJoined(it, uid, elapsed)) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        engine?.let { mutableEvents.tryEmit(OnUserOffline(it, uid, reason)) }
    }
}
