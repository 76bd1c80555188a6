/*
 * Draws the portrait view for a livestream audience member: a portrait scaffold whose footer holds
 * controls, with an optional banner centred on top. Whether the viewer is on stage picks the
 * footer: a column with camera and microphone controls when on stage, otherwise a row with
 * raise-hand. A chat-clicked flag held in this composition links the add-comment buttons to the
 * scaffold's keyboard movement. Each toggle button hands its boolean to a top-level function that
 * forwards it to one method of the side-effects object.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

/**
 * Reads audienceState twice, for the stage choice and for the banner, and takes the scaffold's
 * indicator from it.
 */
@Composable
internal fun AudiencePortraitScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    audienceState: AudienceState,
    sideEffects: LivestreamScreenSideEffects,
    streamOverlay: @Composable BoxScope.(Stream) -> Unit
) {
    // The flag lives only in this composition, not in saved state. The add-comment buttons set it,
    // and the scaffold clears it through clearStateFlag, so it stays true until the scaffold
    // has acted on the click.
    val chatClicked = remember { mutableStateOf(false) }
    // Reading through the delegate makes this composable recompose when the flag flips, so
    // keyboardMovementEnabled below follows each set and clear.
    val isChatClicked by chatClicked

    // Children of a Box are drawn in order, so the banner declared after the scaffold is drawn
    // over it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ScaffoldLivestreamPortrait(
            modifier = Modifier,
            snackbarHostState = snackbarHostState,
            screenState = screenState,
            indicator = audienceState.indicator,
            sideEffects = sideEffects,
            keyboardMovementEnabled = isChatClicked,
            onDismissKeyboard = { chatClicked.clearStateFlag() },
            streamOverlayContent = streamOverlay,
            footer = {
                if (audienceState.isOnStage) {
                    // On-stage footer. Its add-comment button appears only when chat is enabled,
                    // while the buttons below it each appear only when their component exists.
                    LivestreamControlsColumn(
                        modifier = Modifier.padding(16.dp),
                        components = screenState.components,
                        membersLabel = screenState.membersLabel,
                        isStreamConnected = screenState.isStreamConnected,
                        effects = sideEffects,
                        onClick = { chatClicked.setStateFlag() }
                    )
                } else {
                    // Off-stage footer. Unlike the column, this always shows the add-comment
                    // button and does not check isChatEnabled.
                    LivestreamControlsRow(
                        modifier = Modifier.padding(16.dp),
                        components = screenState.components,
                        membersLabel = screenState.membersLabel,
                        isStreamConnected = screenState.isStreamConnected,
                        effects = sideEffects,
                        onClick = { chatClicked.setStateFlag() }
                    )
                }
            }
        )
        // No banner is drawn when it is null. Otherwise it is centred in the Box with 16dp
        // padding, independent of the footer.
        if (screenState.banner != null) {
            AudienceBanner(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.Center),
                streamInfo = screenState.banner,
                audienceState = audienceState
            )
        }
    }
}

/**
 * One line of controls: a stretching add-comment button followed by a compact group of up to three
 * icon controls.
 */
@Composable
private fun LivestreamControlsRow(
    modifier: Modifier = Modifier,
    components: Components,
    membersLabel: String,
    isStreamConnected: Boolean,
    effects: LivestreamScreenSideEffects,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In a Row, unweighted children are measured first and weight(1f) gives this button
        // whatever width is left, so it shrinks as more icons appear.
        AddCommentButton(
            modifier = Modifier.weight(1f),
            isStreamConnected = isStreamConnected,
            onClick = onClick,
        )

        // The 8dp start padding separates the icon group from the button, and spacedBy puts 8dp
        // between each pair of icons present.
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // getComponent returning null skips the control entirely. The same holds for
            // raise-hand and members below, so the group can be empty.
            components.getComponent(Component.Type.CHAT)?.let { chat ->
                PulseIconButton(
                    component = chat,
                    onToggle = {
                        portraitCommentsToggle(effects, it)
                    },
                )
            }

            // Raise-hand is offered only in this off-stage row, not in the on-stage column.
            components.getComponent(Component.Type.RAISE_HAND)?.let { raiseHand ->
                HighlightPlainButton(
                    component = raiseHand,
                    onToggle = { portraitRaiseHandToggle(effects, it) },
                )
            }

            // The members component is shown with the caller's membersLabel text rather than a
            // toggle.
            components.getComponent(Component.Type.MEMBERS)?.let { memberCount ->
                ComponentWithLabel(component = memberCount, text = membersLabel,)
            }
        }
    }
}

/**
 * Stacks an optional full-width add-comment button above a full-width row of stage controls.
 */
@Composable
private fun LivestreamControlsColumn(
    modifier: Modifier = Modifier,
    components: Components,
    membersLabel: String,
    isStreamConnected: Boolean,
    effects: LivestreamScreenSideEffects,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With chat disabled the button and its 8dp bottom gap are both left out, so the control
        // row moves to the top.
        if (components.isChatEnabled()) {
            AddCommentButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                isStreamConnected = isStreamConnected,
                onClick = onClick,
            )
        }

        // SpaceBetween pushes the first and last present controls to the edges and spreads the
        // rest evenly; a single control sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Its toggle goes through portraitStageCommentsToggle, which calls the same
            // onCommentsVisibilityChange as the row's chat toggle.
            components.getComponent(Component.Type.CHAT)?.let { chat ->
                PulseIconButton(
                    component = chat,
                    onToggle = { portraitStageCommentsToggle(effects, it) },
                )
            }

            // The camera toggle's boolean goes to onCameraToggle through portraitCameraToggle.
            components.getComponent(Component.Type.VIDEO_CAPTURE)?.let { videoCapture ->
                HighlightDualImageButton(
                    component = videoCapture,
                    onToggle = { portraitCameraToggle(effects, it) },
                )
            }

            // The microphone toggle's boolean goes to onMicrophoneToggle through
            // portraitMicrophoneToggle.
            components.getComponent(Component.Type.AUDIO_CAPTURE)?.let { audioCapture ->
                HighlightToggleButton(
                    component = audioCapture,
                    onToggle = { portraitMicrophoneToggle(effects, it) },
                )
            }

            // The front-camera toggle's boolean goes to onFrontCameraToggle through
            // portraitFrontCameraToggle.
            components.getComponent(Component.Type.FRONT_CAMERA)?.let { frontCamera ->
                HighlightColoredButton(
                    component = frontCamera,
                    onToggle = { portraitFrontCameraToggle(effects, it) },
                )
            }

            // Same members display as in the row, placed last in the on-stage row.
            components.getComponent(Component.Type.MEMBERS)?.let { memberCount ->
                ComponentWithLabel(component = memberCount, text = membersLabel,)
            }
        }
    }
}

/** [AudiencePortraitScreen] as its restart lambda (AudienceScreenComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
internal fun wrapPortraitScreen(
    modifier: Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    audienceState: AudienceState,
    sideEffects: LivestreamScreenSideEffects,
    streamOverlay: @Composable BoxScope.(Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = AudiencePortraitScreen(if (default and 1 != 0) Modifier else modifier, snackbarHostState, screenState, audienceState, sideEffects, streamOverlay)

/** [LivestreamControlsColumn] as its restart lambda (AudiencePortraitContent) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
internal fun wrapControlsColumn(
    modifier: Modifier,
    components: Components,
    membersLabel: String,
    effects: LivestreamScreenSideEffects,
    isStreamConnected: Boolean,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = LivestreamControlsColumn(if (default and 1 != 0) Modifier else modifier, components, membersLabel, isStreamConnected, effects, onClick)

/** [LivestreamControlsRow] as its restart lambda (AudiencePortraitContent) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
internal fun wrapControlsRow(
    modifier: Modifier,
    components: Components,
    membersLabel: String,
    effects: LivestreamScreenSideEffects,
    isStreamConnected: Boolean,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = LivestreamControlsRow(if (default and 1 != 0) Modifier else modifier, components, membersLabel, isStreamConnected, effects, onClick)

/** The portrait audience buttons' toggles, in the screen's order; BooleanScreenCallback calls them by their JVM names. */
@JvmName("onToggleChanged")
fun portraitCommentsToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCommentsVisibilityChange(flag)

/**
 * Passes the raise-hand state unchanged to onRaiseHandToggle. The JvmName gives it a different
 * name on the JVM than in Kotlin.
 */
@JvmName("onSwitchChanged")
fun portraitRaiseHandToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onRaiseHandToggle(flag)

/**
 * Same effect as portraitCommentsToggle; only its JVM name differs, giving the on-stage chat
 * button its own entry point.
 */
@JvmName("onOptionChanged")
fun portraitStageCommentsToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCommentsVisibilityChange(flag)

/**
 * Forwards the camera flag unchanged to onCameraToggle.
 */
@JvmName("onSettingChanged")
fun portraitCameraToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCameraToggle(flag)

/**
 * Forwards the microphone flag unchanged to onMicrophoneToggle.
 */
@JvmName("onFlagChanged")
fun portraitMicrophoneToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onMicrophoneToggle(flag)

/**
 * Forwards the front-camera flag unchanged to onFrontCameraToggle.
 */
@JvmName("onChoiceChanged")
fun portraitFrontCameraToggle(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onFrontCameraToggle(flag)
