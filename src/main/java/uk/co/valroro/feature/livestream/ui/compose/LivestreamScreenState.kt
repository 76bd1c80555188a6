package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/**
 * Everything the livestream screen draws. The permission flags are filled in by the screen from
 * the system's permission states.
 */
@Immutable
data class LivestreamScreenState(
    val displayState: LivestreamDisplayState = LivestreamDisplayState.Loading,
    val streams: Streams = Streams(),
    val components: Components = Components(),
    val chatState: ChatScreenState = ChatScreenState(),
    val participants: ParticipantList = ParticipantList(),
    val isCurrentUserACoHost: Boolean = false,
    val isSettingsVisible: Boolean = false,
    val isMicrophonePermissionGranted: Boolean = false,
    val isCameraPermissionGranted: Boolean = false,
    /** The stream's host and title for the toolbar; without it the toolbar shows only its close button. */
    val toolbarState: LivestreamToolbarState? = null,
    /** What the stream is about (its event or group), for the banner over the stream. */
    val banner: StreamInfo? = null,
) {
    val microphonePermission: Permission get() = Permission(granted = isMicrophonePermissionGranted)

    val cameraPermission: Permission get() = Permission(granted = isCameraPermissionGranted)

    /** The members button's label: how many take part. */
    val membersLabel: String get() = participants.participants.size.toString()

    /** Connected once the stream's channel has given its streams; comments wait for it. */
    val isStreamConnected: Boolean get() = streams.list.isNotEmpty()

    val hasRequiredPermissions: Boolean
        get() = isMicrophonePermissionGranted && isCameraPermissionGranted

    @Immutable
    data class Permission(val granted: Boolean = false, val showRationale: Boolean = false) {
        fun isGranted(): Boolean = granted
    }
}
