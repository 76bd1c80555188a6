/*
 * Builds the host's portrait livestream screen: a portrait scaffold with per-stream overlays and a
 * footer of host controls, a participant sheet, state banners and a per-participant actions sheet,
 * all in one Box. Two remembered states link them: a comments flag set by the add-comment button
 * and cleared on keyboard dismissal, and a selected participant set from a stream overlay and
 * cleared by its actions sheet. Every user action ends in a LivestreamScreenSideEffects callback,
 * often through small named helpers. The render functions and the @JvmName toggles let callers use
 * fixed JVM names and restart-lambda signatures.
 */
@file:JvmName("HostPortraitScreenKt")

package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.domain.Participant

/**
 * Composes the scaffold first, then the optional sheets and banners in the same Box, so those
 * later children are drawn over it.
 */
@Composable
fun HostPortraitScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    displayState: HostState,
    sideEffects: LivestreamScreenSideEffects
) {
    Box(modifier = modifier) {
        // Remembered, so the flag survives recomposition while this Box stays composed; its value
        // drives keyboardMovementEnabled, the footer's add-comment button calls setStateFlag on
        // it, and onDismissKeyboard calls clearStateFlag on it.
        var commentsOpen = remember { mutableStateOf(false) }

        val components = screenState.components
        val streams = screenState.streams

        // Holds the participant picked from a stream overlay; null means no actions sheet is
        // shown.
        var participantSheetFor = remember { mutableStateOf<Participant?>(null) }

        val overlayDisplayState = displayState.indicator

        // The overlay lambda passes its own receiver as scope and the shared selection state, so a
        // click inside any stream's overlay reaches the actions sheet below.
        ScaffoldLivestreamPortrait(
            modifier = Modifier,
            snackbarHostState = snackbarHostState,
            screenState = screenState,
            indicator = overlayDisplayState,
            sideEffects = sideEffects,
            keyboardMovementEnabled = commentsOpen.value,
            onDismissKeyboard = { commentsOpen.clearStateFlag() },
            streamOverlayContent = { stream ->
                showStreamOverlay(
                    streams = streams,
                    sideEffects = sideEffects,
                    screenState = screenState,
                    selectedParticipantState = participantSheetFor,
                    scope = this,
                    stream = stream
                )
            },
            footer = {
                hostControls(
                    components = components,
                    screenState = screenState,
                    sideEffects = sideEffects,
                    flagState = commentsOpen
                )
            }
        )

        // Participant list bottom sheet
        if (screenState.components.isMembersEnabled()) {
            // The sheet is composed whenever members are enabled. Both dismissing it and picking a
            // role report false through onParticipantsVisibilityChange.
            val participants = screenState.participants
            // enabled is true only while displayState is HostState.Live, so in any other state the
            // panel inside the sheet gets visible=false.
            showParticipantSheet(
                list = participants,
                enabled = displayState is HostState.Live,
                onRoleChange = sideEffects.onChangeParticipantRole,
                onVisibilityChange = sideEffects.onParticipantsVisibilityChange
            )
        }

        // The Idle and StandBy checks are separate ifs on a sealed state, and the smart cast hands
        // each action helper its own subtype; the Context is read only inside the branch that
        // needs it.
        if (displayState is HostState.Idle) {
            val context: Context = LocalContext.current
            HostLivestreamBanner(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp)
            ) { applyIdleAction(displayState, context) }
        }
        if (displayState is HostState.StandBy) {
            val context: Context = LocalContext.current
            // The follower count is the size of screenState.participants.participants, so a list
            // of three entries shows 3.
            HostLivestreamGoLiveBanner(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp),
                numberOfFollowers = screenState.participants.participants.size
            ) { applyStandByAction(displayState, context) }
        }

        // Actions for the participant picked on a stream overlay
        val participant = participantSheetFor.value
        // Reading participantSheetFor.value here means any write to it, from a selection or from
        // applyClear on dismiss, recomposes this screen and shows or removes the sheet.
        if (participant != null) {
            ParticipantActionsSheet(participant = participant, onDismiss = {
                    applyClear(participantSheetFor)
                }, onConfirmAudience = {
                    demoteToAudience(sideEffects, participant)
                })
        }
    }
}

/**
 * The chat check only decides whether the add-comment button appears; the action row below is
 * always composed and picks its own buttons.
 */
@Composable
private fun hostControls(
    components: Components,
    screenState: LivestreamScreenState,
    sideEffects: LivestreamScreenSideEffects,
    flagState: MutableState<Boolean>
) {
    Column {
        if (components.isChatEnabled()) {
            // isStreamConnected is always passed as true here, whatever the stream's real state.
            AddCommentButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                isStreamConnected = true,
                onClick = { flagState.setStateFlag() }
            )
        }
        actionButtonsRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            components = components,
            label = screenState.membersLabel,
            sideEffects = sideEffects
        )
    }
}

/** A stream's overlay in the portrait host screen; HostScreenBoxContent calls it too. */
@Composable
fun showStreamOverlay(
    streams: Streams,
    sideEffects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
    selectedParticipantState: MutableState<Participant?>,
    @Suppress("UNUSED_PARAMETER") scope: BoxScope,
    stream: Stream
) {
    // With a single host no overlay is drawn, so no participant can be picked from a stream and
    // the actions sheet cannot open from here.
    if (streams.hasMultipleHosts()) {
        // showAction is read from screenState.streams; when called from HostPortraitScreen, that
        // is the same object passed in as streams.
        StreamOverlay(
            stream = stream,
            showAction = screenState.streams.isOverlayEnabled,
            onStreamClick = sideEffects.onStreamClick,
            onLocalHostClick = {
                selectStreamParticipant(selectedParticipantState, it)
            }
        )
    }
}

/**
 * Builds a new Participant from the stream's id and name with the CoHost role and stores it; the
 * write makes HostPortraitScreen recompose and open ParticipantActionsSheet for it.
 */
private fun selectStreamParticipant(selectedParticipantState: MutableState<Participant?>, stream: Stream) {
    // A remote host's stream is a co-host on stage.
    selectedParticipantState.value = Participant(stream.id, stream.name, Participant.Role.CoHost)
}

/** [showParticipantSheet] as its restart lambda (ParticipantListComposable) calls it. */
@Composable
fun renderParticipantSheet(
    list: ParticipantList,
    enabled: Boolean,
    onRoleChange: (Int, Participant.Role) -> Unit,
    onVisibilityChange: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = showParticipantSheet(list, enabled, onRoleChange, onVisibilityChange)

/**
 * Takes its colours from LocalLivestreamColorScheme: the sheet uses accent, and the panel inside
 * uses text, accent and background.
 */
@Composable
private fun showParticipantSheet(
    list: ParticipantList,
    enabled: Boolean,
    onRoleChange: (Int, Participant.Role) -> Unit,
    onVisibilityChange: (Boolean) -> Unit
) {
    val colors = LocalLivestreamColorScheme.current
    ModalBottomSheet(
        modifier = Modifier.background(colors.accent),
        onDismissRequest = { invokeDismissCallback(onVisibilityChange) },
    ) {
        participantSheetContent(
            scheme = colors,
            list = list,
            enabled = enabled,
            onRoleChange = onRoleChange,
            onVisibilityChange = onVisibilityChange
        )
    }
}

/**
 * In this file only the members button toggle can pass true to onParticipantsVisibilityChange;
 * this dismiss path and a role pick always pass false.
 */
private fun invokeDismissCallback(onVisibilityChange: (Boolean) -> Unit) {
    onVisibilityChange(false)
}

@Composable
private fun participantSheetContent(
    scheme: LivestreamColorScheme,
    list: ParticipantList,
    enabled: Boolean,
    onRoleChange: (Int, Participant.Role) -> Unit,
    onVisibilityChange: (Boolean) -> Unit
) {
    // Visibility follows the enabled flag (Live state), not whether the sheet itself is open.
    ParticipantListPanel(
        list = list,
        visible = enabled,
        textColor = scheme.text,
        iconsColor = scheme.accent,
        backgroundColor = scheme.background,
        onRoleChange = { participantId, role ->
            selectRoleAndDismiss(onRoleChange = onRoleChange, onVisibilityChange = onVisibilityChange, participantId = participantId, role = role)
        }
    )
}

/**
 * Bundles a role pick with closing the sheet, so the caller needs no extra step after choosing a
 * role.
 */
private fun selectRoleAndDismiss(
    onRoleChange: (Int, Participant.Role) -> Unit,
    onVisibilityChange: (Boolean) -> Unit,
    participantId: Int,
    role: Participant.Role
) {
    // The role is reported before the sheet is hidden; picking a role for participant 7 calls
    // onRoleChange(7, role) and then onVisibilityChange(false).
    onRoleChange(participantId, role)
    onVisibilityChange(false)
}

@Composable
private fun actionButtonsRow(
    modifier: Modifier,
    components: Components, label: String, sideEffects: LivestreamScreenSideEffects
) {
    // SpaceBetween spreads whichever buttons exist across the width, in the fixed order chat,
    // video capture, audio capture, front camera, members.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button appears only when getComponent returns a component of its type; a missing
        // type leaves no placeholder in the row.
        val chatComponent = components.getComponent(Component.Type.CHAT)
        if (chatComponent != null) {
            PulseIconButton(
                component = chatComponent,
                onToggle = { hostPortraitCommentsToggle(sideEffects, it) }
            )
        }
        val videoComponent = components.getComponent(Component.Type.VIDEO_CAPTURE)
        if (videoComponent != null) {
            HighlightDualImageButton(
                component = videoComponent,
                onToggle = { hostPortraitCameraToggle(sideEffects, it) }
            )
        }
        val audioComponent = components.getComponent(Component.Type.AUDIO_CAPTURE)
        if (audioComponent != null) {
            HighlightToggleButton(
                component = audioComponent,
                onToggle = { hostPortraitMicrophoneToggle(sideEffects, it) }
            )
        }
        val frontCameraComponent = components.getComponent(Component.Type.FRONT_CAMERA)
        if (frontCameraComponent != null) {
            HighlightColoredButton(
                component = frontCameraComponent,
                onToggle = { hostPortraitFrontCameraToggle(sideEffects, it) }
            )
        }
        // The members button shows the label from screenState.membersLabel. Its click goes to
        // onParticipantsVisibilityChange, the same callback the sheet uses.
        val membersComponent = components.getComponent(Component.Type.MEMBERS)
        if (membersComponent != null) {
            ComponentWithLabel(
                component = membersComponent,
                text = label,
                onToggle = { hostPortraitParticipantsToggle(sideEffects, it) }
            )
        }
    }
}

/** [HostPortraitScreen] as its restart lambda (HostScreenComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun renderPortraitScreen(
    modifier: Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    displayState: HostState,
    sideEffects: LivestreamScreenSideEffects,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HostPortraitScreen(if (default and 1 != 0) Modifier else modifier, snackbarHostState, screenState, displayState, sideEffects)

/** The portrait host buttons' toggles, in the screen's order; BooleanScreenCallback calls them by their JVM names. */
@JvmName("onToggleChanged")
fun hostPortraitCommentsToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) = sideEffects.onCommentsVisibilityChange(flag)

/**
 * Hands the camera button's flag unchanged to onCameraToggle; on the JVM it is called
 * onSwitchChanged, not hostPortraitCameraToggle.
 */
@JvmName("onSwitchChanged")
fun hostPortraitCameraToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) = sideEffects.onCameraToggle(flag)

/**
 * Hands the microphone button's flag unchanged to onMicrophoneToggle under the JVM name
 * onOptionChanged.
 */
@JvmName("onOptionChanged")
fun hostPortraitMicrophoneToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) = sideEffects.onMicrophoneToggle(flag)

/**
 * Hands the front-camera button's flag unchanged to onFrontCameraToggle under the JVM name
 * onSettingChanged.
 */
@JvmName("onSettingChanged")
fun hostPortraitFrontCameraToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) = sideEffects.onFrontCameraToggle(flag)

/**
 * Hands the members button's flag unchanged to onParticipantsVisibilityChange under the JVM name
 * onFlagChanged; it shares this callback with the participant sheet's dismissals.
 */
@JvmName("onFlagChanged")
fun hostPortraitParticipantsToggle(sideEffects: LivestreamScreenSideEffects, flag: Boolean) = sideEffects.onParticipantsVisibilityChange(flag)
