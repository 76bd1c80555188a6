/*
 * Keeps three QA switches as state flows and pushes the chosen orientation mode into the RTC
 * session once one is bound. Until bindSession runs, a chosen mode is only recorded in
 * orientationMode. After binding, a coroutine watches the screen state together with followHost
 * and, while following a live broadcast, sets PORTRAIT or LANDSCAPE from that broadcast.
 * lockOrientation is only stored and exposed here.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState

/**
 * QA options of the livestream screen (LivestreamDebugDialog): the encoder's orientation mode,
 * whether it is locked as the stream is joined, and whether a viewer follows the host's orientation.
 * LivestreamActivity binds it to the screen's RTC session and state.
 */
@HiltViewModel
class LivestreamDebugViewModel @Inject constructor() : ViewModel() {

    /**
     * Null until bindSession, and while null applyOrientationMode changes only the exposed mode.
     */
    private var rtcEngineSession: RtcEngineSession? = null
    private var followJob: Job? = null

    private val mutableLockOrientation = MutableStateFlow(false)
    val lockOrientation: StateFlow<Boolean> = mutableLockOrientation.asStateFlow()

    private val mutableFollowHost = MutableStateFlow(false)
    val followHost: StateFlow<Boolean> = mutableFollowHost.asStateFlow()

    private val mutableOrientationMode = MutableStateFlow(OrientationMode.ADAPTIVE)
    val orientationMode: StateFlow<OrientationMode> = mutableOrientationMode.asStateFlow()

    fun bindSession(rtcEngineSession: RtcEngineSession, streamState: StateFlow<LivestreamScreenState>) {
        this.rtcEngineSession = rtcEngineSession
        // Cancelling the previous collector on a rebind leaves just one coroutine pushing
        // orientations, the one for the newest screen state.
        followJob?.cancel()
        // While following, a viewer's encoder takes the orientation of the host's broadcast.
        followJob = viewModelScope.launch {
            // combine emits when either flow changes, so switching followHost on applies the
            // current broadcast's orientation at once, and each new screen state applies it again
            // while following.
            combine(streamState, mutableFollowHost) { state, follow -> state to follow }.collect { (state, follow) ->
                val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
                // When not following, or when the role is anything but a live broadcast (StandBy,
                // for example), nothing is applied and the last mode stays.
                if (follow && role is AudienceState.Live) {
                    applyOrientationMode(
                        if (role.broadcast.isPortrait) OrientationMode.PORTRAIT else OrientationMode.LANDSCAPE
                    )
                }
            }
        }
    }

    fun setLockOrientation(locked: Boolean) {
        mutableLockOrientation.value = locked
    }

    fun setFollowHost(follow: Boolean) {
        mutableFollowHost.value = follow
    }

    fun setOrientationMode(mode: OrientationMode) {
        applyOrientationMode(mode)
    }

    /**
     * Both the manual pick and the follow path come through here, so orientationMode always shows
     * the last mode handed to the session, or the one it would get once bound.
     */
    private fun applyOrientationMode(mode: OrientationMode) {
        mutableOrientationMode.value = mode
        rtcEngineSession?.setOrientationMode(mode)
    }
}
