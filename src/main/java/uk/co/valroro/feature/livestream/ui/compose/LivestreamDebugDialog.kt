/*
 * Puts a hidden tap area over the livestream screen and opens a debug dialog of orientation
 * settings from it. LivestreamDebugEntryPoint watches the LivestreamViewModel state and shows the
 * tap area only for certain loaded roles. A remembered flag then decides whether DebugDialog is
 * shown. Inside the dialog, DebugSettingsContainer collects the lock, follow and mode flows of
 * LivestreamDebugViewModel and passes them to DebugSettingsContent. OrientationModesSection keeps
 * local copies of those values, so each switch or radio tap updates its copy first and then calls
 * back into the view model.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.LocalTextStyle as LocalTextStyleHolder
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode

/**
 * Hidden tap area that opens the livestream debug dialog while a host is on stand-by
 * or the audience is watching a live stream.
 */
@Composable
fun LivestreamDebugEntryPoint(
    model: LivestreamViewModel = hiltViewModel()
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // collectAsState recomposes this Box each time model.state emits, so the role check below
        // is done again on every new screen state.
        val state = model.state.collectAsState()
        // The tap area exists only once the display state is Loaded and its role is either
        // HostState.StandBy or AudienceState.Live with isLive false. A non-Loaded state or a null role
        // falls through to false.
        if ((state.unwrapScreenState().displayState as? LivestreamDisplayState.Loaded)?.role
                ?.let { it is HostState.StandBy || (it is AudienceState.Live && !it.isLive) } ?: false
        ) {
            // The flag is remembered inside the if branch, so it lives only while the tap area is
            // in composition. If the role stops matching, the flag is discarded and a later match
            // starts closed.
            val showDebugDialog = remember {
                mutableStateOf(false)
            }
            // The Box has no content or background, so the tap area is invisible. It sits at the
            // outer Box's default top-start position.
            Box(modifier = Modifier
                .fillMaxWidth(0.5f)
                .size(100.dp)
                .clickable {
                    // A tap only sets the flag, and the recomposition that follows shows the
                    // dialog.
                    showDebugDialog.setStateFlag()
                })
            if (showDebugDialog.readBoolState()) {
                // Passes the screen state as read in this composition. The dialog gets a new value
                // whenever the outer state recomposes.
                DebugDialog(
                    state.unwrapScreenState(),
                    onDismiss = { showDebugDialog.clearStateFlag() }
                )
            }
        }
    }
}

private fun State<LivestreamScreenState>.unwrapScreenState(): LivestreamScreenState {
    return this.value
}

private fun MutableState<Boolean>.readBoolState(): Boolean {
    return this.value
}

private fun MutableState<Boolean>.writeBoolState(value: Boolean) {
    this.value = value
}

/** Sets a screen flag; the livestream screens and MutableStateAction call it too. */
fun MutableState<Boolean>.setStateFlag() {
    this.writeBoolState(true)
}

/** Clears a screen flag; the livestream screens and MutableStateAction call it too. */
fun MutableState<Boolean>.clearStateFlag() {
    this.writeBoolState(false)
}

/**
 * Back presses and taps outside both call onDismiss, which clears the entry point's flag and takes
 * the dialog out of composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DebugDialog(
    state: LivestreamScreenState,
    model: LivestreamDebugViewModel = hiltViewModel(),
    onDismiss: () -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        // The model is the default hiltViewModel LivestreamDebugViewModel, resolved separately
        // from the LivestreamViewModel that drives the entry point.
        DebugSettingsContainer(model = model, state = state)
    }
}

@Composable
private fun DebugSettingsContainer(
    model: LivestreamDebugViewModel,
    state: LivestreamScreenState
) {
    // The three flows are read once per composition and passed down as plain values.
    // OrientationModesSection only uses them as starting values for its own remembered copies.
    val orientationFlag = model.lockOrientation.collectAsState()
    val followHost = model.followHost.collectAsState()
    val orientationModes = model.orientationMode.collectAsState()
    // The follow toggle is shown only when the loaded role is an AudienceState. Hosts see just the
    // lock toggle and the modes.
    DebugSettingsContent(showFollow = (state.displayState as? LivestreamDisplayState.Loaded)?.let {
        // The check is on the type only, so any AudienceState subtype shows the follow toggle. A
        // state that is not Loaded gives null, which is not equal to true, so the toggle is
        // hidden.
        it.role is AudienceState
    } == true,
        lockChecked = orientationFlag.readLockFlag(),
        followChecked = followHost.readFollowFlag(),
        orientationMode = orientationModes.readModeState(),
        onLockChange = { setLockOrientation(model, it) },
        onFollowChange = { setFollowHost(model, it) },
        onMode = { setOrientationModeFromView(model, it) })
}

/**
 * [showFollow] shows the "follow host" toggle, [lockChecked] and [followChecked] are the initial
 * lock and follow states.
 */
@Composable
fun DebugSettingsContent(
    showFollow: Boolean,
    lockChecked: Boolean,
    followChecked: Boolean,
    orientationMode: OrientationMode,
    onLockChange: (Boolean) -> Unit = {},
    onFollowChange: (Boolean) -> Unit = {},
    onMode: (OrientationMode) -> Unit = {},
) {
    // Starts from the inherited style and changes only colour, size and weight. ToggleRow and
    // OrientationOptionRow read this style again to dim their labels.
    val textStyle = LocalTextStyleHolder.current.copy(
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    CompositionLocalProvider(LocalTextStyleHolder provides textStyle) {
        OrientationModesSection(
            lockChecked = lockChecked,
            followChecked = followChecked,
            showFollow = showFollow,
            orientationMode = orientationMode,
            onLockChange = onLockChange,
            onFollowChange = onFollowChange,
            onModeChange = onMode
        )
    }
}

@Composable
private fun OrientationModesSection(
    lockChecked: Boolean,
    followChecked: Boolean,
    showFollow: Boolean,
    orientationMode: OrientationMode,
    onLockChange: (Boolean) -> Unit,
    onFollowChange: (Boolean) -> Unit,
    onModeChange: (OrientationMode) -> Unit
) {
    // remember has no key, so the copy is seeded from lockChecked once when the section enters
    // composition. After that only handleLockToggle changes it, even if a new lockChecked arrives.
    val orientationLockState = remember { mutableStateOf(lockChecked) }
    var orientationLock by orientationLockState
    // Seeded once from followChecked in the same way, and changed afterwards only by
    // handleFollowToggle.
    val orientationFollowState = remember { mutableStateOf(followChecked) }
    var orientationFlollow by orientationFollowState

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(RadiusTokens.mediumRadius))
            .background(Color.Black)
            .border(1.dp, Color.White, RoundedCornerShape(RadiusTokens.mediumRadius))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The lock switch is disabled while follow is on, and the follow switch is disabled while
        // lock is on. From the dialog, turning one on therefore blocks the other until it is
        // turned off.
        ToggleRow(
            label = "Lock as we join LS",
            checked = orientationLock,
            enabled = !orientationFlollow,
            onChange = { handleLockToggle(onLockChange, orientationLockState, it) }
        )

        // When the follow row is hidden, its local copy keeps its seed value and still feeds the
        // enabled checks for the lock switch and the mode rows.
        if (showFollow) {
            ToggleRow(
                label = "Follow hosts orientation",
                checked = orientationFlollow,
                enabled = !orientationLock,
                onChange = { handleFollowToggle(onFollowChange, orientationFollowState, it) }
            )
        }

        Text(text = "Orientation Modes")

        // Seeded once from orientationMode with no key, and changed afterwards only by the
        // select*ModeEntry functions.
        val modeState = remember { mutableStateOf(orientationMode) }
        var mode by modeState
        // Mode rows accept taps only when both switches are off. For example, lock true and follow
        // false gives false, so all three radio buttons are disabled and their labels are dimmed
        // to half alpha.
        val enabledInteractions = !orientationLock && !orientationFlollow
        OrientationOptionRow(
            label = "${OrientationMode.ADAPTIVE}",
            selected = mode == OrientationMode.ADAPTIVE,
            enabled = enabledInteractions,
            onClick = { selectAdaptiveModeEntry(onModeChange, modeState) }
        )

        OrientationOptionRow(
            label = "${OrientationMode.LANDSCAPE}",
            selected = mode == OrientationMode.LANDSCAPE,
            enabled = enabledInteractions,
            onClick = { selectLandscapeModeEntry(onModeChange, modeState) }
        )

        OrientationOptionRow(
            label = "${OrientationMode.PORTRAIT}",
            selected = mode == OrientationMode.PORTRAIT,
            enabled = enabledInteractions,
            onClick = { selectPortraitModeEntry(onModeChange, modeState) }
        )
    }
}

@Composable
private fun ToggleRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onChange: (Boolean) -> Unit
) {
    // An empty Modifier lets the Row take its width from the parent Column.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = LocalTextStyleHolder.current.copy(
                color = LocalTextStyleHolder.current.color.copy(alpha = if (enabled) 1f else 0.5f)
            )
        )
        // The weighted Spacer takes the leftover width in the row, which pushes the switch to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The Switch itself is disabled when enabled is false, so onCheckedChange is not called
        // for a dimmed row.
        Switch(
            checked = checked,
            onCheckedChange = { invokeBooleanCallbackEntry(onChange, it) },
            enabled = enabled
        )
    }
}

@Composable
private fun OrientationOptionRow(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = LocalTextStyleHolder.current.copy(
                color = LocalTextStyleHolder.current.color.copy(alpha = if (enabled) 1f else 0.5f)
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // Tapping a radio button calls onClick even if it is already selected, so the same mode
        // can be sent to the caller again.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            colors = RadioButtonColors(
                selectedColor = Color.White,
                unselectedColor = Color.White.copy(alpha = 0.8f),
                disabledSelectedColor = Color.White.copy(alpha = 0.5f),
                disabledUnselectedColor = Color.White.copy(alpha = 0.3f)
            )
        )
    }
}

// The debug settings' callbacks into the view model; LivestreamDebugViewModelLambda calls them too.
fun setLockOrientation(model: LivestreamDebugViewModel, locked: Boolean) {
    // Forwards the value to the view model unchanged, with no check against the follow setting.
    model.setLockOrientation(locked)
}

fun setFollowHost(model: LivestreamDebugViewModel, follow: Boolean) {
    model.setFollowHost(follow)
}

fun setOrientationModeFromView(model: LivestreamDebugViewModel, mode: OrientationMode) {
    model.setOrientationMode(mode)
}

private fun State<Boolean>.readLockFlag(): Boolean {
    return this.value
}

private fun State<Boolean>.readFollowFlag(): Boolean {
    return this.value
}

private fun State<OrientationMode>.readModeState(): OrientationMode {
    return this.value
}

/** The lock switch's change: the local copy first, then the caller; LivestreamDebugToggleLambda calls it too. */
fun handleLockToggle(onLockChange: (Boolean) -> Unit, orientationLock: MutableState<Boolean>, checked: Boolean) {
    // The local copy is written before the callback, so the switch shows the new value on the next
    // recomposition whatever the callback does.
    orientationLock.value = checked
    onLockChange(checked)
}

/** The follow switch's change: the local copy first, then the caller; LivestreamDebugToggleLambda calls it too. */
fun handleFollowToggle(onFollowChange: (Boolean) -> Unit, orientationFollow: MutableState<Boolean>, checked: Boolean) {
    // Writing the local copy before calling back also updates the enabled checks for the lock
    // switch and the mode rows.
    orientationFollow.value = checked
    onFollowChange(checked)
}

// The mode buttons' taps: the local selection first, then the caller; LivestreamDebugResetLambda calls them too.
fun selectAdaptiveModeEntry(onModeChange: (OrientationMode) -> Unit, mode: MutableState<OrientationMode>) {
    mode.value = OrientationMode.ADAPTIVE
    // Sends the value just written, which is always ADAPTIVE here. The same write-then-send order
    // is used for LANDSCAPE and PORTRAIT below.
    onModeChange(mode.value)
}

fun selectLandscapeModeEntry(onModeChange: (OrientationMode) -> Unit, mode: MutableState<OrientationMode>) {
    mode.value = OrientationMode.LANDSCAPE
    onModeChange(mode.value)
}

fun selectPortraitModeEntry(onModeChange: (OrientationMode) -> Unit, mode: MutableState<OrientationMode>) {
    mode.value = OrientationMode.PORTRAIT
    onModeChange(mode.value)
}

/** A toggle row's switch change goes to its callback; StringCallbackLambda calls it too. */
fun invokeBooleanCallbackEntry(onChange: (Boolean) -> Unit, checked: Boolean) {
    // Passes the Switch's new checked value straight to the row's onChange, with no filtering.
    onChange(checked)
}
