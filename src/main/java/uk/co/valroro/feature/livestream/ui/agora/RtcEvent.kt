/*
 * Gives each handled engine callback its own data class holding the callback's arguments, so all
 * of them can travel as one sealed RtcEvent type and be matched exhaustively with when.
 */
package uk.co.valroro.feature.livestream.ui.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

/** One Agora engine callback, with the engine it came from (see RtcEvents). */
sealed interface RtcEvent {
    /**
     * Every event carries the engine that raised it, so a consumer can act on that engine without
     * holding its own reference.
     */
    val engine: RtcEngine
}

data class OnError(override val engine: RtcEngine, val err: Int) : RtcEvent

data class OnJoinChannelSuccess(
    override val engine: RtcEngine,
    val channel: String,
    val uid: Int,
    val elapsed: Int,
) : RtcEvent

data class OnLeaveChannel(override val engine: RtcEngine, val stats: IRtcEngineEventHandler.RtcStats) : RtcEvent

data class OnLocalVideoStateChanged(
    override val engine: RtcEngine,
    val source: Constants.VideoSourceType,
    val state: Int,
    val error: Int,
) : RtcEvent

/**
 * state and reason stay raw Ints, the same codes TimberRtcEngineEventHandler maps to names.
 */
data class OnRemoteVideoStateChanged(
    override val engine: RtcEngine,
    val uid: Int,
    val state: Int,
    val reason: Int,
    val elapsed: Int,
) : RtcEvent

data class OnUserJoined(override val engine: RtcEngine, val uid: Int, val elapsed: Int) : RtcEvent

data class OnUserOffline(override val engine: RtcEngine, val uid: Int, val reason: Int) : RtcEvent
