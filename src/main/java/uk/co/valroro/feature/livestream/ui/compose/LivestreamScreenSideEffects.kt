package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** What the livestream screen's controls do; LivestreamScreen fills them in from the view model. */
@Immutable
data class LivestreamScreenSideEffects(
    val onMicrophoneToggle: (Boolean) -> Unit = {},
    val onCameraToggle: (Boolean) -> Unit = {},
    val onFrontCameraToggle: (Boolean) -> Unit = {},
    val onRaiseHandToggle: (Boolean) -> Unit = {},
    val onRequestsToggle: (Boolean) -> Unit = {},
    val onSendComment: (String) -> Unit = {},
    val onCommentsVisibilityChange: (Boolean) -> Unit = {},
    val onParticipantsVisibilityChange: (Boolean) -> Unit = {},
    val onSettingsVisibilityChange: (Boolean) -> Unit = {},
    val onCloseClick: () -> Unit = {},
    val onShowCheckout: (List<SubscriptionPlan>) -> Unit = {},
    val onCameraPermissionResult: (Boolean) -> Unit = {},
    val onMicrophonePermissionResult: (Boolean) -> Unit = {},
    val onOpenSettings: () -> Unit = {},
    val onStreamClick: (Stream) -> Unit = {},
    val onChangeParticipantRole: (Int, Participant.Role) -> Unit = { _, _ -> },
)
