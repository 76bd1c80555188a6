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
    val components = screenState.x()
    // The badge counter shows when either L or M holds.
    val shouldShowBadgeCounter = components.L() || components.M()
    val streamingState = screenState.E()

    /**
     * Local state
     */
    val selectedParticipantState: MutableState<Participant?> = remember { mutableStateOf(null) }

    /**
     * Mapping screen state and side effects into the UI tree
     */
    Box(modifier = modifier) {
        ScaffoldLivestreamLandscape(
            modifier = Modifier.fillMaxSize(),
            snackbarHostState = snackbarHostState,
            showBadgeCounter = shouldShowBadgeCounter,
            chatState = screenState.w(),
            components = components,
            participantLandscapeState = screenState.A(),
            streamLiveState = screenState.t(),
            hostState = displayState.a(),
            videoFilterLevel = screenState.F(),
            sideEffects = sideEffects,
            streamingState = streamingState,
            mainContentComposable = { stream ->
                renderStreamOverlay(
                    streamingState = streamingState,
                    sideEffects = sideEffects,
                    screenState = screenState,
                    mutableState = selectedParticipantState,
                    scope = this,
                    stream = stream,
                )
            },
            actionButtonsComposable = { renderActionButtons(components, sideEffects, screenState) },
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
                idleActionClick = { applyIdleAction(displayState, context) },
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
                timeUntilLiveData = screenState.H(),
                goLiveClick = { applyStandByAction(displayState, context) },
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
        val intComponent = components.K(Component.Type.CHAT)

        if (intComponent != null) {
            LivestreamButtonsModerationChatButton(
                modifier = Modifier.padding(end = 24.dp),
                componentState = intComponent,
                onClick = { applyMembersToggle(components, sideEffects, it) }
            )
        }

        val intComponent2 = components.K(Component.Type.VIDEO_CAPTURE)

        if (intComponent2 != null) {
            LivestreamButtonsCameraToggleButton(
                modifier = Modifier.padding(end = 24.dp),
                componentState = intComponent2,
                onClick = { emitJ0(sideEffects, it) }
            )
        }

        val intComponent3 = components.K(Component.Type.AUDIO_CAPTURE)

        if (intComponent3 != null) {
            LivestreamButtonsMicToggleButton(
                modifier = Modifier.padding(end = 24.dp),
                componentState = intComponent3,
                onClick = { emitG0(sideEffects, it) }
            )
        }

        // The weighted spacer takes the free width and pushes the front-camera and members buttons
        // to the end of the row. Each button appears only when K finds its component type.
        Spacer(modifier = Modifier.weight(1f))
        val intComponent4 = components.K(Component.Type.FRONT_CAMERA)

        if (intComponent4 != null) {
            LivestreamButtonsFrontAndBackCameraButton(
                modifier = Modifier.padding(end = 24.dp),
                componentState = intComponent4,
                onClick = { emitH0(sideEffects, it) }
            )
        }

        val intComponent5 = components.K(Component.Type.MEMBERS)

        if (intComponent5 != null) {
            LivestreamButtonsViewMembersButton(
                componentState = intComponent5,
                requestedParticipantCount = screenState.G(),
                onClick = { applyChatToggle(components, sideEffects, it) }
            )
        }
    }
}

private fun emitH0(sideEffects: LivestreamScreenSideEffects, z: Boolean) {
    val screenCallback = sideEffects.h0()

    screenCallback.invoke(z)
}

/**
 * This is wired to the MEMBERS button. When CHAT passes W, i0 is sent false before c0 receives z.
 * Keep this order so the i0 side is switched off before the c0 side changes.
 */
private fun applyChatToggle(
    components: Components,
    sideEffects: LivestreamScreenSideEffects,
    z: Boolean,
) {
    if (components.W(Component.Type.CHAT)) {
        sideEffects.i0().invoke(false)
    }

    sideEffects.c0().invoke(z)
}

/**
 * This mirrors applyChatToggle and is wired to the CHAT button. When MEMBERS passes W, c0 is sent
 * false first, and then i0 receives z.
 */
private fun applyMembersToggle(
    components: Components,
    sideEffects: LivestreamScreenSideEffects,
    z: Boolean,
) {
    if (components.W(Component.Type.MEMBERS)) {
        sideEffects.c0().invoke(false)
    }

    sideEffects.i0().invoke(z)
}

private fun emitG0(sideEffects: LivestreamScreenSideEffects, z: Boolean) {
    val screenCallback = sideEffects.g0()

    screenCallback.invoke(z)
}

private fun emitJ0(sideEffects: LivestreamScreenSideEffects, z: Boolean) {
    val screenCallback = sideEffects.j0()

    screenCallback.invoke(z)
}

/**
 * The state must be Idle, or the cast throws ClassCastException. Only the Idle branch above calls
 * this.
 */
private fun applyIdleAction(hostState: HostState, context: Context) {
    (hostState as HostState.Idle).m().invoke(context)
}

/**
 * The same rule applies for StandBy. Only the StandBy branch calls this, and any other state fails
 * the cast.
 */
private fun applyStandByAction(hostState: HostState, context: Context) {
    (hostState as HostState.StandBy).n().invoke(context)
}

private fun applyClear(mutableState: MutableState<Participant?>) {
    mutableState.value = null
}

private fun demoteToAudience(sideEffects: LivestreamScreenSideEffects, participant: Participant) {
    val function = sideEffects.X()

    // Demotion passes participant.l() with a new Audience role.
    function.invoke(participant.l(), Participant.Role.Audience())
}

@Composable
private fun renderStreamOverlay(
    streamingState: Streams,
    sideEffects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
    mutableState: MutableState<Participant?>,
    scope: BoxScope,
    stream: Stream,
) {
    // StreamOverlay is left out entirely unless streamingState.f() holds.
    if (streamingState.f()) {
        StreamOverlay(
            watchData = stream,
            showReactions = screenState.z(),
            onShowInfoClick = sideEffects.e0(),
            onCloseClick = { applyStreamSelection(mutableState, it) },
        )
    }
}

/**
 * The overlay's onCloseClick sets the selection to stream.b(), and that is what opens
 * ParticipantActionsSheet.
 */
private fun applyStreamSelection(
    mutableState: MutableState<Participant?>,
    stream: Stream,
) {
    mutableState.value = stream.b()
}
