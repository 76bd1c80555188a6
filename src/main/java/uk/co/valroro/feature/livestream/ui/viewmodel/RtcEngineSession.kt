/*
 * Wraps one Agora RtcEngine for a livestream screen and the state around it. create() reads the
 * app id from the configuration stream, builds the engine with the shared RtcEvents object as its
 * event handler, enables video and applies the encoder configuration held at that moment. The
 * join, role, microphone, camera and leave calls act only on a created engine and do nothing
 * before create() or after close(). Encoder changes are stored in a state flow first and pushed to
 * the engine only if one exists, so changes made before create() take effect when the engine is
 * built.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.content.Context
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.io.Closeable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent
import uk.co.valroro.feature.livestream.ui.agora.RtcEvents
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode

/**
 * One Agora RTC engine for one livestream screen: created with the community's Agora app id and the
 * audio mode chosen in the settings, joined as host (broadcaster) or viewer (audience), with the
 * local microphone and camera switches and the video encoder configuration. Its callbacks come
 * out as [events]. close() leaves the channel and destroys the engine.
 */
class RtcEngineSession @Inject constructor(
    private val audioMode: AudioMode.Provider,
    private val configuration: GetConfiguration,
) : Closeable {

    /**
     * Passed to the engine as its event handler and given the engine in create(), so the callbacks
     * it receives and the events it emits come from this session's engine.
     */
    private val rtcEvents = RtcEvents()

    val events: SharedFlow<RtcEvent> = rtcEvents.events

    /**
     * Null before create() and again after close(); every control below checks it and skips the
     * call while it is null.
     */
    var engine: RtcEngine? = null
        private set

    /**
     * Starts as the single-stream setting: 1280x720 at 15 fps, standard bitrate, adaptive
     * orientation. create() applies whatever value this holds when the engine is built.
     */
    private val mutableEncoderConfig = MutableStateFlow(
        VideoEncoderConfiguration(
            dimensionsFor(1),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            VideoEncoderConfiguration.STANDARD_BITRATE,
            OrientationMode.ADAPTIVE.toAgoraType(),
        )
    )

    /** The video encoder configuration last applied to the engine. */
    val encoderConfig: StateFlow<VideoEncoderConfiguration> = mutableEncoderConfig.asStateFlow()

    /** Creates the engine on the first call; later calls return the same engine. */
    suspend fun create(context: Context): RtcEngine {
        // A second call returns the existing engine without reading the configuration again.
        engine?.let { return it }
        // firstOrError takes only the first configuration and fails if the stream ends empty;
        // await suspends until then and throws on failure, in which case no engine is created.
        val appId = configuration().firstOrError().await().livestream.appId
        val config = RtcEngineConfig().apply {
            // The engine is given the application context rather than the caller's context.
            mContext = context.applicationContext
            mAppId = appId
            mEventHandler = rtcEvents
            mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            // The audio scenario is fixed when the engine is created; a later change of audio mode
            // does not reach this engine.
            mAudioScenario = audioMode.get().toAgoraScenario()
        }
        val created = RtcEngine.create(config)
        created.enableVideo()
        created.setVideoEncoderConfiguration(mutableEncoderConfig.value)
        // The event handler gets the engine so the events it emits can carry it, as the joined and
        // left events do.
        rtcEvents.engine = created
        engine = created
        return created
    }

    /** Joins the channel publishing the camera and microphone (host or co-host). */
    fun joinAsHost(token: String, channelName: String, uid: Int) {
        join(token, channelName, uid, Constants.CLIENT_ROLE_BROADCASTER)
    }

    /** Joins the channel only receiving (viewer). */
    fun joinAsAudience(token: String, channelName: String, uid: Int) {
        join(token, channelName, uid, Constants.CLIENT_ROLE_AUDIENCE)
    }

    /**
     * Only a broadcaster publishes camera and microphone; both roles subscribe to remote audio and
     * video automatically.
     */
    private fun join(token: String, channelName: String, uid: Int, role: Int) {
        val engine = engine ?: return
        val options = ChannelMediaOptions().apply {
            clientRoleType = role
            channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            publishCameraTrack = role == Constants.CLIENT_ROLE_BROADCASTER
            publishMicrophoneTrack = role == Constants.CLIENT_ROLE_BROADCASTER
            autoSubscribeAudio = true
            autoSubscribeVideo = true
        }
        // The local preview is started before joining, and only for a broadcaster.
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            engine.startPreview()
        }
        // The returned code is only logged; a failed join raises nothing to the caller.
        val result = engine.joinChannel(token, channelName, uid, options)
        Timber.d("joinChannel $channelName as $role: $result")
    }

    /** Changes the role in the joined channel: a viewer going on stage, or back. */
    fun setBroadcaster(isBroadcaster: Boolean) {
        // Going on stage sets the role, turns on camera and microphone publishing and starts the
        // preview; going back only changes the role.
        val engine = engine ?: return
        if (isBroadcaster) {
            engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            engine.updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishCameraTrack = true
                publishMicrophoneTrack = true
            })
            engine.startPreview()
        } else {
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        }
    }

    fun setMicrophoneEnabled(enabled: Boolean) {
        engine?.muteLocalAudioStream(!enabled)
    }

    /**
     * Turns both the camera capture and the sending of local video on or off together.
     */
    fun setCameraEnabled(enabled: Boolean) {
        engine?.enableLocalVideo(enabled)
        engine?.muteLocalVideoStream(!enabled)
    }

    fun switchCamera() {
        engine?.switchCamera()
    }

    /**
     * Keeps the current dimensions and resets the frame rate and bitrate to the same fixed values
     * used elsewhere.
     */
    fun setOrientationMode(mode: OrientationMode) {
        applyEncoderConfig(
            VideoEncoderConfiguration(
                mutableEncoderConfig.value.dimensions,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                mode.toAgoraType(),
            )
        )
    }

    /** The more streams share the screen, the smaller each one is encoded. */
    fun setStreamCount(count: Int) {
        // Keeps the current orientation; for example a count of 2 gives 960x540 and 5 gives
        // 640x360.
        val current = mutableEncoderConfig.value
        applyEncoderConfig(
            VideoEncoderConfiguration(
                dimensionsFor(count),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                current.orientationMode,
            )
        )
    }

    private fun applyEncoderConfig(config: VideoEncoderConfiguration) {
        // Stored before the engine call so the value survives while there is no engine and is
        // applied by create().
        mutableEncoderConfig.value = config
        engine?.setVideoEncoderConfiguration(config)
    }

    fun leave() {
        // Leaves the channel but keeps the engine, unlike close().
        engine?.leaveChannel()
    }

    override fun close() {
        // Does nothing if no engine was created. The field is cleared before destroy so later
        // calls on this session become no-ops.
        val engine = engine ?: return
        engine.leaveChannel()
        rtcEvents.close()
        this.engine = null
        RtcEngine.destroy()
    }

    private companion object {
        /**
         * Worked values: 0 or 1 streams give 1280x720, 2 give 960x540, and 3 or more give 640x360.
         */
        fun dimensionsFor(streamCount: Int): VideoEncoderConfiguration.VideoDimensions = when {
            streamCount <= 1 -> VideoEncoderConfiguration.VD_1280x720
            streamCount == 2 -> VideoEncoderConfiguration.VD_960x540
            else -> VideoEncoderConfiguration.VD_640x360
        }

        /**
         * The when has no else branch, so a new AudioMode fails compilation until it is mapped
         * here.
         */
        fun AudioMode.toAgoraScenario(): Int = when (this) {
            AudioMode.CHATROOM, AudioMode.VOICE_RADIO -> Constants.AUDIO_SCENARIO_CHATROOM
            AudioMode.KTV, AudioMode.MUSIC_TEACHING -> Constants.AUDIO_SCENARIO_GAME_STREAMING
            AudioMode.DEFAULT, AudioMode.ROLE_PLAY, AudioMode.DUAL_TEACHER -> Constants.AUDIO_SCENARIO_DEFAULT
        }
    }
}
