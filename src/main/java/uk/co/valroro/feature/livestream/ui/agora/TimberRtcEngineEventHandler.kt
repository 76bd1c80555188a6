/*
 * Overrides seven engine callbacks only to log them through Timber, onError at error level and the
 * rest at debug. Only the error code and the remote video state and reason go through
 * PrettyPrintConstants; local video state and error and the offline reason print as raw numbers.
 * Because the class is open, a subclass can override a callback and keep the log line by calling
 * super.
 */
package uk.co.valroro.feature.livestream.ui.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import timber.log.Timber

/** Logs the Agora engine callbacks the livestream handles, with readable names for their codes. */
open class TimberRtcEngineEventHandler : IRtcEngineEventHandler() {

    override fun onError(err: Int) {
        Timber.e("onError err=${PrettyPrintConstants.errorCodeName(err)}")
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Timber.d("onJoinChannelSuccess channel=$channel uid=$uid elapsed=$elapsed")
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
        // The stats are not logged, only the fact that the channel was left.
        Timber.d("onLeaveChannel")
    }

    override fun onLocalVideoStateChanged(source: Constants.VideoSourceType, state: Int, error: Int) {
        Timber.d("onLocalVideoStateChanged source=$source state=$state error=$error")
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Timber.d(
            "onRemoteVideoStateChanged uid=$uid state=${PrettyPrintConstants.remoteVideoStateName(state)} " +
                "reason=${PrettyPrintConstants.remoteVideoStateReasonName(reason)} elapsed=$elapsed"
        )
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Timber.d("onUserJoined uid=$uid elapsed=$elapsed")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Timber.d("onUserOffline uid=$uid reason=$reason")
    }
}
