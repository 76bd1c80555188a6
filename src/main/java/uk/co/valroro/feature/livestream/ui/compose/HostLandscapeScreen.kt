package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.livestream.domain.Participant

@Composable
fun HostLandscapeScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    displayState: HostState,
    sideEffects: LivestreamScreenSideEffects,
) {
    /**
     * Values derived from the screen state
     */
    val components = screenState.components
    // The side panel (chat or members) shows when either is enabled.
    val shouldShowBadgeCounter = components.isChatEnabled() || components.isMembersEnabled()
    val streamingState = screenState.streams

    /**
     * Local state
     */
    val selectedParticipantState: MutableState<Participant?> = remember { mutableStateOf(null) }

    /**
     * Mapping screen state and side effects into the UI tree
     */
    Box(modifier = modifier) {
        SnackbarLandscapeLayout(
            modifier = Modifier.fillMaxSize(),
            snackbarHostState = snackbarHostState,
            sidePanelVisible = shouldShowBadgeCounter,
            chatState = screenState.chatState,
            components = components,
            participantList = screenState.participants,
            participantsVisible = components.isMembersEnabled(),
            indicator = displayState.indicator,
            toolbarState = screenState.toolbarState,
            effects = sideEffects,
            streams = streamingState,
            content = { stream ->
                renderStreamOverlay(
                    streams = streamingState,
                    sideEffects = sideEffects,
                    screenState = screenState,
                    selectedParticipantState = selectedParticipantState,
                    scope = this,
                    stream = stream,
                )
            },
            footer = { renderActionButtons(components, sideEffects, screenState) },
        )

        // The banner is drawn after the scaffold, so it sits on top of it inside the Box. Idle and
        // StandBy cannot both hold, so at most one banner shows.
        if (displayState is HostState.Idle) {
            // LocalContext is read here, during composition, because the click lambda is not
            // composable and cannot read it.
            val context = LocalContext.current
            HostLivestreamBanner(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .align(Alignment.Center)
                    .padding(16.dp),
                onClick = { applyIdleAction(displayState, context) },
            )
        }

        if (displayState is HostState.StandBy) {
            val context = LocalContext.current
            HostLivestreamGoLiveBanner(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .align(Alignment.Center)
                    .padding(16.dp),
                numberOfFollowers = screenState.participants.participants.size,
                onClick = { applyStandByAction(displayState, context) },
            )
        }

        val selectedParticipant = selectedParticipantState.value

        // The sheet stays up while a participant is selected. Dismissing clears the selection,
        // which removes the sheet on the next recomposition.
        if (selectedParticipant != null) {
            ParticipantActionsSheet(
                participant = selectedParticipant,
                onDismiss = { applyClear(selectedParticipantState) },
                onConfirmAudience = { demoteToAudience(sideEffects, selectedParticipant) },
            )
        }
    }
}

@Composable
private fun renderActionButtons(
    components: Components,
    sideEffects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
) {
    Row(
        modifier = Modifier.wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val chatComponent = components.getComponent(Component.Type.CHAT)

        if (chatComponent != null) {
            PulseIconButton(
                modifier = Modifier.padding(end = 24.dp),
                component = chatComponent,
                onToggle = { applyCommentsToggle(components, sideEffects, it) }
            )
        }

        val videoComponent = components.getComponent(Component.Type.VIDEO_CAPTURE)

        if (videoComponent != null) {
            HighlightDualImageButton(
                modifier = Modifier.padding(end = 24.dp),
                component = videoComponent,
                onToggle = { hostLandscapeCameraToggle(sideEffects, it) }
            )
        }

        val audioComponent = components.getComponent(Component.Type.AUDIO_CAPTURE)

        if (audioComponent != null) {
            HighlightToggleButton(
                modifier = Modifier.padding(end = 24.dp),
                component = audioComponent,
                onToggle = { hostLandscapeMicrophoneToggle(sideEffects, it) }
            )
        }

        // The weighted spacer takes the free width and pushes the front-camera and members buttons
        // to the end of the row. Each button appears only when components holds its type.
        Spacer(modifier = Modifier.weight(1f))
        val frontCameraComponent = components.getComponent(Component.Type.FRONT_CAMERA)

        if (frontCameraComponent != null) {
            HighlightColoredButton(
                modifier = Modifier.padding(end = 24.dp),
                component = frontCameraComponent,
                onToggle = { hostLandscapeFrontCameraToggle(sideEffects, it) }
            )
        }

        val membersComponent = components.getComponent(Component.Type.MEMBERS)

        if (membersComponent != null) {
            ComponentWithLabel(
                component = membersComponent,
                text = screenState.membersLabel,
                onToggle = { applyParticipantsToggle(components, sideEffects, it) }
            )
        }
    }
}

@JvmName("onOptionChanged")
fun hostLandscapeFrontCameraToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) {
    sideEffects.onFrontCameraToggle.invoke(flag)
}

/**
 * This is wired to the MEMBERS button. When CHAT is enabled, the comments are hidden before the
 * participants' visibility receives [visible]. Keep this order so the two panels never show together.
 */
fun applyParticipantsToggle(
    components: Components,
    sideEffects: LivestreamScreenSideEffects,
    visible: Boolean,
) {
    if (components.isEnabled(Component.Type.CHAT)) {
        sideEffects.onCommentsVisibilityChange(false)
    }

    sideEffects.onParticipantsVisibilityChange(visible)
}

/**
 * This mirrors applyParticipantsToggle and is wired to the CHAT button. When MEMBERS is enabled, the
 * participants are hidden first, and then the comments' visibility receives [visible].
 */
fun applyCommentsToggle(
    components: Components,
    sideEffects: LivestreamScreenSideEffects,
    visible: Boolean,
) {
    if (components.isEnabled(Component.Type.MEMBERS)) {
        sideEffects.onParticipantsVisibilityChange(false)
    }

    sideEffects.onCommentsVisibilityChange(visible)
}

@JvmName("onSwitchChanged")
fun hostLandscapeMicrophoneToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) {
    sideEffects.onMicrophoneToggle.invoke(flag)
}

@JvmName("onToggleChanged")
fun hostLandscapeCameraToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) {
    sideEffects.onCameraToggle.invoke(flag)
}

/**
 * The state must be Idle, or the cast throws ClassCastException. Only the Idle branch above calls
 * this.
 */
fun applyIdleAction(hostState: HostState, context: Context) {
    (hostState as HostState.Idle).onIdle.invoke(context)
}

/**
 * The same rule applies for StandBy. Only the StandBy branch calls this, and any other state fails
 * the cast.
 */
fun applyStandByAction(hostState: HostState, context: Context) {
    (hostState as HostState.StandBy).onStandBy.invoke(context)
}

/** Clears the selected participant; the portrait screen and MutableStateAction call it too. */
fun applyClear(mutableState: MutableState<Participant?>) {
    mutableState.value = null
}

fun demoteToAudience(sideEffects: LivestreamScreenSideEffects, participant: Participant) {
    val function = sideEffects.onChangeParticipantRole

    // Demotion passes participant.id with a new Audience role.
    function.invoke(participant.id, Participant.Role.Audience())
}

/** A stream's overlay in the landscape host screen; HostScreenBoxContent calls it too. */
@Composable
fun renderStreamOverlay(
    streams: Streams,
    sideEffects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
    selectedParticipantState: MutableState<Participant?>,
    scope: BoxScope,
    stream: Stream,
) {
    // StreamOverlay is left out entirely unless streams.isOverlayEnabled holds.
    if (streams.isOverlayEnabled) {
        StreamOverlay(
            stream = stream,
            showAction = screenState.isCurrentUserACoHost,
            onStreamClick = sideEffects.onStreamClick,
            onLocalHostClick = { applyStreamSelection(selectedParticipantState, it) },
        )
    }
}

/**
 * The overlay's onLocalHostClick sets the selection to the stream's participant, and that is what
 * opens ParticipantActionsSheet.
 */
private fun applyStreamSelection(
    selectedParticipantState: MutableState<Participant?>,
    stream: Stream,
) {
    // A remote host's stream is a co-host on stage.
    selectedParticipantState.value = Participant(stream.id, stream.name, Participant.Role.CoHost)
}

/** [HostLandscapeScreen] as its restart lambda (HostScreenComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun renderScreen(
    modifier: Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    displayState: HostState,
    sideEffects: LivestreamScreenSideEffects,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HostLandscapeScreen(if (default and 1 != 0) Modifier else modifier, snackbarHostState, screenState, displayState, sideEffects)
