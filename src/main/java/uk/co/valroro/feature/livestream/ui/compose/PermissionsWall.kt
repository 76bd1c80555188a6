/*
 * Handles camera and microphone permissions for the livestream screen. PermissionsWall checks both
 * permission states. When both report granted, it draws a full-screen wall with a close button and
 * a centered banner holding a title and an action button. Otherwise it launches one system request
 * for RECORD_AUDIO and CAMERA and routes each answer to its own callback through
 * dispatchPermissionsResult. rememberPermissionState keeps a PermissionState for one permission
 * and calls refresh on it whenever the lifecycle owner resumes.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources
import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import timber.log.Timber
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

@Composable
private fun RowScope.drawPermissionsButtonText() {
    Text(text = stringResource(id = AppResources.string.permissions_button_label))
}

/**
 * No-op defaults for PermissionsWall's four callbacks.
 */
private fun onDefault() {}
private fun onNoop() {}
private fun acceptBoolean(flag: Boolean) {}
private fun ignoreBoolean(flag: Boolean) {}

/** The permission request's result; ComposeCallbackLambda calls it too. */
fun dispatchPermissionsResult(
    onCameraResult: (Boolean) -> Unit,
    onAudioResult: (Boolean) -> Unit,
    grantedMap: Map<String, Boolean>
) {
    // A permission missing from the result map is reported as false. For example, a map holding
    // only CAMERA=true gives onCameraResult(true) and onAudioResult(false).
    grantedMap[Manifest.permission.CAMERA]?.let(onCameraResult) ?: run { onCameraResult(false) }
    grantedMap[Manifest.permission.RECORD_AUDIO]?.let(onAudioResult) ?: run { onAudioResult(false) }
}

/**
 * [PermissionsWall] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * of [default] (3 onClose, 4 onBannerClick, 5 onCameraResult, 6 onAudioResult) means that argument
 * was left to its default.
 */
@Composable
fun permissionsWall(
    modifier: Modifier,
    recordAudioPermission: LivestreamScreenState.Permission,
    cameraPermission: LivestreamScreenState.Permission,
    onClose: () -> Unit,
    onBannerClick: () -> Unit,
    onCameraResult: (Boolean) -> Unit,
    onAudioResult: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = PermissionsWall(
    modifier,
    recordAudioPermission,
    cameraPermission,
    if (default and 8 != 0) ::onDefault else onClose,
    if (default and 16 != 0) ::onNoop else onBannerClick,
    if (default and 32 != 0) ::acceptBoolean else onCameraResult,
    if (default and 64 != 0) ::ignoreBoolean else onAudioResult,
)

@Composable
fun PermissionsWall(
    modifier: Modifier,
    recordAudioPermission: LivestreamScreenState.Permission,
    cameraPermission: LivestreamScreenState.Permission,
    onClose: () -> Unit = ::onDefault,
    onBannerClick: () -> Unit = ::onNoop,
    onCameraResult: (Boolean) -> Unit = ::acceptBoolean,
    onAudioResult: (Boolean) -> Unit = ::ignoreBoolean
) {
    // Both permissions must be granted for the wall to draw. One denied permission sends the
    // composable to the request branch.
    val areAllPermissionsGranted = recordAudioPermission.isGranted() && cameraPermission.isGranted()
    if (areAllPermissionsGranted) {
        val colorScheme = LocalLivestreamColorScheme.current
        Box(
            modifier = modifier
                .background(colorScheme.background, RectangleShape)
                .fillMaxSize()
        ) {
            // The close button sits in the top-end corner, inset by 16 dp.
            CloseButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                onClick = onClose
            )
            // The banner is centered, inset 16 dp and outlined with the scheme's border color at
            // the medium radius.
            Banner(
                modifier = Modifier
                    .padding(16.dp)
                    .border(1.dp, colorScheme.borderColor, RoundedCornerShape(RadiusTokens.mediumRadius))
                    .align(Alignment.Center)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.permissions_wall_title),
                        color = colorScheme.text,
                        fontSize = TypeScaleTokens.textSize18,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 27.sp
                    )
                    // A tap reaches onBannerClick through invokeAction.
                    Button(
                        onClick = { invokeAction(onBannerClick) },
                        content = {
                            Text(text = stringResource(id = R.string.permissions_wall_button))
                        }
                    )
                }
            }
        }
    } else {
        // The launcher is remembered across recompositions, and its result callback forwards the
        // map to dispatchPermissionsResult.
        val permissionsLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { result ->
                dispatchPermissionsResult(onCameraResult, onAudioResult, result)
            }
        )
        // Ask for both permissions once, as soon as the wall is shown
        LaunchedEffect(Unit) {
            // Keyed on Unit, so recomposition does not launch the request again. It runs again
            // only if this branch leaves and then re-enters composition.
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            )
        }
    }
}

@Composable
internal fun rememberPermissionState(permission: String): PermissionState {
    // Throws IllegalArgumentException when no fragment activity can be found from the current
    // context.
    val activity = with(ContextExt) { LocalContext.current.findFragmentActivity() }
        ?: throw IllegalArgumentException("No activity found")
    val lifecycleOwner = LocalLifecycleOwner.current

    // The state survives recomposition and is rebuilt only when the permission string changes.
    val permissionState = remember(permission) {
        PermissionState(activity, permission)
    }

    // Keyed on lifecycleOwner, so the effect restarts with a new observer when the owner changes.
    DisposableEffect(lifecycleOwner) { observePermissionState(lifecycleOwner, permission, permissionState, this) }

    return permissionState
}

/** [rememberPermissionState]'s effect: refreshes the state on each resume until disposed; DisposableEffectLambda calls it too. */
internal fun observePermissionState(
    lifecycleOwner: LifecycleOwner,
    permission: String,
    permissionState: PermissionState,
    @Suppress("UNUSED_PARAMETER") scope: DisposableEffectScope,
): DisposableEffectResult {
    // Only ON_RESUME triggers a refresh; other lifecycle events are ignored.
    val observer = LifecycleEventObserver { _, event ->

        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("updating $permission update")
            permissionState.refresh()
        }
    }

    lifecycleOwner.lifecycle.addObserver(observer)

    // The returned result runs when the effect is disposed and receives both the owner and the
    // observer that was added.
    return PermissionsWallDisposable(lifecycleOwner, observer)
}

/** The wall's banner tap; ActionSwitchFunction0 calls it too. */
fun invokeAction(onClick: () -> Unit) {
    onClick()
}
