/*
 * Builds the landscape livestream screen for audience members. LandscapeScreen puts a
 * SnackbarLandscapeLayout in a Box, fills it with chat, participants, indicator, toolbar and
 * streams from the screen state, and picks a control row from audienceState.isOnStage. Each
 * control row looks up components by type and draws a button only when that lookup returns
 * non-null. Button toggles go through top-level functions that pass the Boolean to the matching
 * LivestreamScreenSideEffects callback. The wrap functions forward to the private composables, and
 * wrapLandscapeScreen substitutes a bare Modifier when bit 0 of default is set.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

/**
 * @param [streamOverlay] embedding [[Box]] Layer
 */
@Composable
fun LandscapeScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    audienceState: AudienceState,
    sideEffects: LivestreamScreenSideEffects,
    streamOverlay: @Composable BoxScope.(data: Stream) -> Unit,
) {
    // The caller's modifier sizes this Box, while the layout inside fills it; Box draws its
    // children in order, so later children paint over earlier ones.
    Box(modifier = modifier) {
        // Read once and reused for the side panel and members visibility flags and for whichever
        // control row is chosen below.
        val components = screenState.components
        // The side panel shows when chat is enabled and the participant list when members are
        // enabled; streamOverlay is handed over as the layout's content, and the trailing lambda
        // supplies the controls.
        SnackbarLandscapeLayout(
            modifier = Modifier then (Modifier.fillMaxSize()),
            snackbarHostState = snackbarHostState,
            sidePanelVisible = components.isChatEnabled(),
            chatState = screenState.chatState,
            components = components,
            participantList = screenState.participants,
            participantsVisible = components.isMembersEnabled(),
            indicator = audienceState.indicator,
            toolbarState = screenState.toolbarState,
            effects = sideEffects,
            streams = screenState.streams,
            content = streamOverlay,
        ) {
            // On-stage members get capture controls, the rest of the audience gets the raise-hand controls
            if (audienceState.isOnStage) {
                AudienceLandscapeControls(components, sideEffects, screenState)
            } else {
                OffStageLandscapeControls(components, sideEffects, screenState)
            }
        }
        // With no banner nothing extra is drawn; because it comes after the layout, the banner
        // sits on top of it, centred with 16dp padding and wrapContentSize, so it takes only its
        // own size.
        screenState.banner?.let { state ->
            AudienceBanner(
                Modifier.padding(16.dp)
                    .wrapContentSize()
                    .align(Alignment.Center),
                streamInfo = state,
                audienceState = audienceState
            )
        }
    }
}

/**
 * Draws the raise-hand, chat and members buttons, right-aligned by a leading weighted spacer.
 */
@Composable
private fun OffStageLandscapeControls(
    components: Components,
    effects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer with weight 1f takes all leftover width, so in an 800dp row holding 200dp of
        // buttons it takes 600dp and pushes the group to the end.
        Spacer(modifier = Modifier then (Modifier.weight(weight = 1f, fill = true)))
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Buttons appear in the order raise hand, chat, members; a missing component leaves no
            // gap, since spacedBy only adds 24dp between children that are actually drawn.
            components.getComponent(Component.Type.RAISE_HAND)?.let { component ->
                HighlightPlainButton(component = component, onToggle = { landscapeRaiseHandToggle(effects, it) })
            }
            components.getComponent(Component.Type.CHAT)?.let { component ->
                PulseIconButton(component = component, onToggle = { landscapeCommentsToggle(effects, it) })
            }
            // Members has no toggle, only a label taken from screenState.membersLabel.
            components.getComponent(Component.Type.MEMBERS)?.let { component ->
                ComponentWithLabel(component = component, text = screenState.membersLabel)
            }
        }
    }
}

/**
 * Draws the capture controls at the start of the row and chat and members at the end.
 */
@Composable
private fun AudienceLandscapeControls(
    components: Components,
    effects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Camera, microphone and front-camera buttons each show only when their component is
            // present, and each routes to its own side-effect callback.
            components.getComponent(Component.Type.VIDEO_CAPTURE)?.let { component ->
                HighlightDualImageButton(
                    component = component,
                    onToggle = { landscapeCameraToggle(effects, it) }
                )
            }
            components.getComponent(Component.Type.AUDIO_CAPTURE)?.let { component ->
                HighlightToggleButton(
                    component = component,
                    onToggle = { landscapeMicrophoneToggle(effects, it) }
                )
            }
            components.getComponent(Component.Type.FRONT_CAMERA)?.let { component ->
                HighlightColoredButton(
                    component = component,
                    onToggle = { landscapeFrontCameraToggle(effects, it) }
                )
            }
        }
        // The weight 1f spacer absorbs the free width between the two groups, pushing them to
        // opposite edges.
        Spacer(modifier = Modifier then (Modifier.weight(weight = 1f, fill = true)))
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Goes through landscapeStageCommentsToggle, which calls the same
            // onCommentsVisibilityChange as the off-stage chat toggle; only its JVM name differs.
            components.getComponent(Component.Type.CHAT)?.let { component ->
                PulseIconButton(component = component, onToggle = { landscapeStageCommentsToggle(effects, it) })
            }
            components.getComponent(Component.Type.MEMBERS)?.let { component ->
                ComponentWithLabel(component = component, text = screenState.membersLabel)
            }
        }
    }
}

/** [LandscapeScreen] as its restart lambda (AudienceScreenComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun wrapLandscapeScreen(
    modifier: Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    audienceState: AudienceState,
    sideEffects: LivestreamScreenSideEffects,
    streamOverlay: @Composable BoxScope.(data: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = LandscapeScreen(if (default and 1 != 0) Modifier else modifier, snackbarHostState, screenState, audienceState, sideEffects, streamOverlay)

/** [OffStageLandscapeControls] as its restart lambda (AudienceLandscapeContent) calls it. */
@Composable
fun wrapOffStageControls(
    components: Components,
    effects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = OffStageLandscapeControls(components, effects, screenState)

/** [AudienceLandscapeControls] as its restart lambda (AudienceLandscapeContent) calls it. */
@Composable
fun wrapOnStageControls(
    components: Components,
    effects: LivestreamScreenSideEffects,
    screenState: LivestreamScreenState,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = AudienceLandscapeControls(components, effects, screenState)

/** The landscape audience buttons' toggles, in the screen's order; BooleanScreenCallback calls them by their JVM names. */
@JvmName("onToggleChanged")
fun landscapeRaiseHandToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onRaiseHandToggle(flag)

/**
 * Passes the chat toggle state to onCommentsVisibilityChange; renaming the JvmName breaks callers
 * that look it up by name, while Kotlin callers keep working.
 */
@JvmName("onSwitchChanged")
fun landscapeCommentsToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCommentsVisibilityChange(flag)

/**
 * Passes the camera button state straight to onCameraToggle.
 */
@JvmName("onOptionChanged")
fun landscapeCameraToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCameraToggle(flag)

/**
 * Passes the microphone button state straight to onMicrophoneToggle.
 */
@JvmName("onSettingChanged")
fun landscapeMicrophoneToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onMicrophoneToggle(flag)

/**
 * Passes the front-camera button state straight to onFrontCameraToggle.
 */
@JvmName("onFlagChanged")
fun landscapeFrontCameraToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onFrontCameraToggle(flag)

/**
 * Same effect as landscapeCommentsToggle, under its own JVM name for the on-stage chat button.
 */
@JvmName("onChoiceChanged")
fun landscapeStageCommentsToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCommentsVisibilityChange(flag)
