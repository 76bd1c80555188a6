/*
 * Renders the livestream screen and routes its user actions. LivestreamScreen collects the view
 * model's state and overlays the current microphone and camera permission grants. It also turns
 * one-shot view model events into snackbars and builds a LivestreamScreenSideEffects whose
 * callbacks lead back to the view model, the permission states or the caller.
 * LivestreamScreenLayout then shows a loading view or, once loaded, an audience or host screen
 * chosen by role. Each of those shows a permissions wall when required grants are missing, and
 * otherwise picks a portrait or landscape layout from the configuration. The top-level functions
 * at the end are thin forwarders that these callbacks and composables call.
 */
@file:JvmName("LivestreamScreenKt")

package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import uk.co.valroro.compose.ProvideColorFamily as PolarisTheme
import uk.co.valroro.compose.molecule.BoldActionSnackbar
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator as PolarisCircularProgressIndicator
import uk.co.valroro.compose.molecule.colorSchemesProvider as SnackbarColorSchemeProvider
import uk.co.valroro.compose.molecule.SnackbarColorSchemes
import uk.co.valroro.compose.molecule.SnackbarDuration
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.resources.R

/**
 * The caller callbacks default to no-ops and the view model to a Hilt-provided one. A bare call
 * therefore renders the screen, but confirming the close dialog calls an empty onBack.
 */
@Composable
@Suppress("LongMethod")
fun LivestreamScreen(
    modifier: Modifier = Modifier,
    viewModel: LivestreamViewModel = hiltViewModel(),
    onNavigate: (Long, String) -> Unit = { _, _ -> },
    onBack: () -> Unit = {},
    onShowCheckout: (List<SubscriptionPlan>) -> Unit = {}
) {
    // The same context serves view model initialisation, the settings intent and every snackbar
    // string below.
    val context = LocalContext.current

    // Keyed on Unit, so it runs once when LivestreamScreen enters composition and is not
    // relaunched by recomposition or by a new viewModel or context argument.
    LaunchedEffect(Unit) {
        viewModel.initialize(context)
    }

    // The holder is kept as a MutableState object and not only delegated, because the back
    // handler, the close button and the dialog's dismiss act on the holder itself.
    val showOnCloseDialog = remember { mutableStateOf(false) }
    val shouldShowOnCloseDialog by showOnCloseDialog
    // Kept as a holder so that hideAndRun can receive it together with onBack when the close
    // dialog is confirmed.
    val backHandlerEnabled = remember { mutableStateOf(true) }
    var isBackHandlerEnabled by backHandlerEnabled

    // Reading isBackHandlerEnabled here makes a change to backHandlerEnabled recompose and switch
    // interception. While it is enabled, a back press goes to the close-dialog flag and does not
    // leave the screen.
    BackHandler(isBackHandlerEnabled) {
        showOnCloseDialog.setStateFlag()
    }

    // One state per permission; both grants are read again on every recomposition below.
    val recordAudioPermissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // The State object is kept as well as its delegated value, because setRequestsEnabledIfCoHost
    // reads .value at the moment the toggle fires.
    val screenState = viewModel.state.collectAsStateWithLifecycle()
    val stateValue by screenState
    // The view model's permission fields are replaced on each recomposition. For example, camera
    // granted and microphone denied gives isCameraPermissionGranted true and
    // isMicrophonePermissionGranted false, whatever the view model held.
    val state =
        stateValue.copy(
            isMicrophonePermissionGranted = recordAudioPermissionState.getPermissionState().isGranted(),
            isCameraPermissionGranted = cameraPermissionState.getPermissionState().isGranted()
        )

    // Remembered, so one wrapper lives across recompositions. Every event handler below and the
    // layout share it, so dismissCurrent in one handler clears a snackbar another one showed.
    val snackbarController = remember { SnackbarHostStateWrapper() }

    // Rebuilt on every recomposition, so its lambdas close over that composition's stateValue and
    // permission states.
    val effects =
        LivestreamScreenSideEffects(
            onMicrophoneToggle = { setMicEnabled(viewModel, it) },
            onCameraToggle = { setCameraEnabled(viewModel, it) },
            onRequestsToggle = { setRequestsEnabledIfCoHost(viewModel, screenState, it) },
            onRaiseHandToggle = { viewModel.toggleHandRaised(it) },
            onSendComment = { sendComment(viewModel, it) },
            onCommentsVisibilityChange = { setCommentsVisible(viewModel, it) },
            onParticipantsVisibilityChange = { setParticipantsVisible(viewModel, it) },
            onSettingsVisibilityChange = { setSettingsVisible(viewModel, it) },
            onCloseClick = { showOnCloseDialog.setStateFlag() },
            onShowCheckout = onShowCheckout,
            onCameraPermissionResult = { forwardPermissionGrant(cameraPermissionState, it) },
            onMicrophonePermissionResult = { forwardPermissionFlag(recordAudioPermissionState, it) },
            onOpenSettings = {
                // Opens the system settings page of this app so denied permissions can be granted
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            },
            onStreamClick = { selectStream(viewModel, it) },
            onChangeParticipantRole = { participantId, role ->
                if (stateValue.isCurrentUserACoHost) {
                    // Runs only for a co-host, judged by the stateValue captured when these
                    // effects were built. The participant list is refreshed after the role change
                    // is requested.
                    viewModel.changeParticipantRole(participantId, role)
                    viewModel.refreshParticipants()
                }
            }
        )

    // This scope belongs to the composition, so snackbar coroutines launched from it are cancelled
    // when the screen leaves composition.
    val composableScope = rememberCoroutineScope()

    // The error and navigation flows share this one collector. Each message first dismisses the
    // current snackbar, so a new error replaces the old one instead of queueing behind it.
    val showError =
        FlowCollector<String> { errorMessage ->
            snackbarController.dismissCurrent()
            // Launched in its own coroutine, so the collector returns without waiting on the
            // suspending showSnackbar.
            composableScope.launch {
                snackbarController.showSnackbar(ErrorSnackbar(errorMessage))
            }
        }
    ObserveAsEvents(viewModel.errorMessage, showError)
    // Messages from the navigation flow take the same path and appear as error snackbars.
    ObserveAsEvents(viewModel.navigation, showError)

    // Every event dismisses the current snackbar before its value is checked, so a false event
    // still clears whatever is showing.
    ObserveAsEvents(viewModel.raiseParticipantAskedToJoin) {
        snackbarController.dismissCurrent()
        if (it) {
            val snackText = context.getString(R.string.participant_asked_to_join)
            composableScope.launch {
                snackbarController.showSnackbar(
                    SuccessSnackbar(snackText, context.getString(R.string.dismiss))
                ) { snackbarController.dismissCurrent() }
            }
        }
    }
    // Only a CoHost role shows the granted message; any other role only clears the current
    // snackbar.
    ObserveAsEvents(viewModel.cohostRoleChage) {
        snackbarController.dismissCurrent()
        if (it is Participant.Role.CoHost) {
            val snackText = context.getString(R.string.cohost_role_granted)
            composableScope.launch {
                snackbarController.showSnackbar(
                    SuccessSnackbar(snackText, context.getString(R.string.dismiss))
                ) { snackbarController.dismissCurrent() }
            }
        }
    }
    // The participant's name is formatted into the message. A lowered hand, like any event here,
    // clears the snackbar without showing a new one.
    ObserveAsEvents(viewModel.raiseParticipantHand) {
        snackbarController.dismissCurrent()
        if (it.isHandRaised) {
            val snackText = context.getString(R.string.participant_raised_hand, it.name)
            composableScope.launch {
                snackbarController.showSnackbar(
                    BoldActionSnackbar(snackText, context.getString(R.string.invite_to_cohost))
                ) {
                    // This goes to the view model directly. Unlike onChangeParticipantRole, it has
                    // no co-host check and is not followed by refreshParticipants.
                    viewModel.changeParticipantRole(it.id, Participant.Role.CoHost)
                    snackbarController.dismissCurrent()
                }
            }
        }
    }
    // This is the only handler here that sets a duration, SnackbarDuration.Short; the others use
    // the snackbar's own default.
    ObserveAsEvents(viewModel.participantRejectedInvitaion) {
        snackbarController.dismissCurrent()
        if (it) {
            val snackText = context.getString(R.string.participant_rejected_invitation)
            composableScope.launch {
                snackbarController.showSnackbar(
                    SuccessSnackbar(snackText, context.getString(R.string.dismiss), SnackbarDuration.Short)
                ) { snackbarController.dismissCurrent() }
            }
        }
    }

    // Called on every recomposition with the merged state, so the dismissal applies to the state
    // actually rendered.
    DismissSnackbarOnStateChange(state, snackbarController)

    val onDismissOnCloseDialog = { showOnCloseDialog.clearStateFlag() }
    // Confirming hands both the back-handler holder and onBack to hideAndRun.
    val onConfirmOnCloseDialog = { hideAndRun(backHandlerEnabled, onBack) }

    PolarisTheme {
        // The close dialog is composed in addition to the layout below, not in place of it.
        if (shouldShowOnCloseDialog) {
            OnCloseScreen(
                displayState = state.displayState,
                onPostStream = onNavigate,
                closePage = onConfirmOnCloseDialog,
                onPromptDismissed = onDismissOnCloseDialog
            )
        }
        // The snackbar colour schemes are provided around the whole layout, so the snackbars
        // inside pick them up.
        SnackbarColorSchemeProvider(SnackbarColorSchemes.current()) {
            LivestreamScreenLayout(
                modifier.fillMaxSize(),
                screenState = state,
                effects = effects,
                snackbarController = snackbarController
            )
        }
    }
}

/**
 * The default effects and the remembered controller let this render from a state alone, without a
 * view model.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LivestreamScreenLayout(
    modifier: Modifier = Modifier,
    screenState: LivestreamScreenState,
    effects: LivestreamScreenSideEffects = LivestreamScreenSideEffects(),
    snackbarController: SnackbarHostStateWrapper = remember { SnackbarHostStateWrapper() }
) {
    val semanticColor = LocalLivestreamColorScheme.current
    // The system bars' insets as padding; the same values feed both the padding and the
    // consumption below.
    val insets = WindowInsets.systemBars.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    // Start and end are resolved against the current layout direction and stored again as start
    // and end, so in a right-to-left layout each bar stays on its own side.
    val innerPadding =
        PaddingValues(
            start = insets.calculateStartPadding(layoutDirection),
            end = insets.calculateEndPadding(layoutDirection),
            top = insets.calculateTopPadding(),
            bottom = insets.calculateBottomPadding()
        )

    when (val displayState = screenState.displayState) {
        LivestreamDisplayState.Loading -> {
            // The background comes before the padding, so its colour also fills the area under the
            // system bars. consumeWindowInsets marks that padding as used, so descendants that
            // read insets do not add it again.
            Box(
                modifier =
                    modifier
                        .background(semanticColor.loadingBackground)
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding)
            ) {
                // The close button stays reachable while loading, 16dp in from the top end corner.
                CloseButton(
                    Modifier.padding(16.dp).align(Alignment.TopEnd),
                    effects.onCloseClick
                )
                // A 64dp centred spinner; the resource-id style tag lets UI tests find it.
                PolarisCircularProgressIndicator(
                    modifier =
                        Modifier
                            .size(64.dp)
                            .align(Alignment.Center)
                            .semanticsTag("progress_indicator"),
                    color = semanticColor.progressIndicator
                )
            }
        }

        is LivestreamDisplayState.Loaded -> {
            Box(
                modifier =
                    modifier
                        .background(semanticColor.background)
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding)
            ) {
                // The role alone chooses the subtree, and both branches receive the same merged
                // screen state and effects.
                when (val roleState = displayState.role) {
                    is AudienceState -> {
                        AudienceLivestreamScreen(
                            snackbarController = snackbarController,
                            state = screenState,
                            effects = effects,
                            audienceState = roleState
                        )
                    }

                    is HostState -> {
                        HostLivestreamScreen(
                            snackbarController = snackbarController,
                            state = screenState,
                            hostState = roleState,
                            effects = effects
                        )
                    }
                }
            }
        }
    }
}

// Hides any visible snackbar while loading, when the stream has ended, is idle or is behind the paywall
@Composable
private fun DismissSnackbarOnStateChange(
    state: LivestreamScreenState,
    snackbarController: SnackbarHostStateWrapper
) {
    // This runs on each recomposition, so dismissCurrent repeats for as long as one of these
    // states holds. A loaded state with any other role leaves snackbars alone.
    when (val displayState = state.displayState) {
        is LivestreamDisplayState.Loaded -> {
            when (displayState.role) {
                is AudienceState.BehindPaywall -> snackbarController.dismissCurrent()
                AudienceState.Ended -> snackbarController.dismissCurrent()
                is HostState.Idle -> snackbarController.dismissCurrent()
                else -> Unit
            }
        }

        LivestreamDisplayState.Loading -> snackbarController.dismissCurrent()
    }
}

/**
 * Shows the audience view, with a paywall dialog on top when the stream is locked and a
 * permissions wall in place of the stream when required grants are missing.
 */
@Composable
private fun AudienceLivestreamScreen(
    modifier: Modifier = Modifier,
    snackbarController: SnackbarHostStateWrapper,
    state: LivestreamScreenState,
    effects: LivestreamScreenSideEffects,
    audienceState: AudienceState
) {
    val streams = state.streams
    // This lambda is passed down to the layouts, which call it once for each stream they draw.
    val streamToRemoteStreamComposable: @Composable (BoxScope.(s: Stream) -> Unit) = {
        if (streams.isOverlayEnabled) {
            // With the overlay on, every stream gets a StreamOverlay that knows whether the
            // current user is a co-host.
            StreamOverlay(it, state.isCurrentUserACoHost, effects.onStreamClick)
        } else {
            // With the overlay off, only remote host streams get a full-size transparent clickable
            // box that selects them; other streams get nothing drawn over them.
            if (it is Stream.RemoteHost) {
                Box(modifier = Modifier.fillMaxSize().clickable { invokeStreamClick(effects, it) })
            }
        }
    }
    // The dialog is drawn over the layout, which is still composed below it.
    if (audienceState is AudienceState.BehindPaywall) {
        val plans = audienceState.plans
        // Only the first plan is shown, but confirming passes the whole list to checkout. With two
        // plans, the dialog shows the first and checkout receives both; with an empty list, no
        // dialog appears.
        plans
            .firstOrNull()
            ?.let { plan ->
                PaywallDialog(
                    subscriptionPlan = plan,
                    onConfirm = { invokeListCallback(effects, plans) },
                    onDismiss = { invokeLeave(effects) }
                )
            }
    }

    // Grants matter only when the audience state requires them; otherwise the layout shows
    // whatever the grants are.
    if (audienceState.requiresPermissions) {
        if (state.hasRequiredPermissions) {
            LivestreamScreenLayoutSelector(
                modifier = modifier,
                snackbarController = snackbarController,
                state = state,
                audienceState = audienceState,
                effects = effects,
                streamToRemoteStreamComposable = streamToRemoteStreamComposable
            )
        } else {
            // The wall's leave action goes through onCloseClick to the close dialog, and its
            // settings action opens the app's system settings page.
            PermissionsWall(
                modifier,
                state.microphonePermission,
                state.cameraPermission,
                { invokeLeave(effects) },
                { invokeOpenSettings(effects) },
                onAudioResult = { audienceMicrophonePermissionResult(effects, it) },
                onCameraResult = { audienceCameraPermissionResult(effects, it) }
            )
        }
    } else {
        LivestreamScreenLayoutSelector(
            modifier = modifier,
            snackbarController = snackbarController,
            state = state,
            audienceState = audienceState,
            effects = effects,
            streamToRemoteStreamComposable = streamToRemoteStreamComposable
        )
    }
}

@Composable
private fun LivestreamScreenLayoutSelector(
    modifier: Modifier,
    snackbarController: SnackbarHostStateWrapper,
    state: LivestreamScreenState,
    audienceState: AudienceState,
    effects: LivestreamScreenSideEffects,
    streamToRemoteStreamComposable: @Composable (BoxScope.(s: Stream) -> Unit)
) {
    // Any orientation other than portrait, undefined included, gets the landscape layout.
    val config = LocalConfiguration.current
    val orientation = config.orientation
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        AudiencePortraitScreen(
            modifier = modifier,
            snackbarHostState = snackbarController,
            screenState = state,
            audienceState = audienceState,
            sideEffects = effects,
            streamOverlay = streamToRemoteStreamComposable
        )
    } else {
        LandscapeScreen(
            modifier = modifier,
            snackbarHostState = snackbarController,
            screenState = state,
            audienceState = audienceState,
            sideEffects = effects,
            streamOverlay = streamToRemoteStreamComposable
        )
    }
}

/**
 * Hosts always need the permissions; unlike the audience path, there is no requiresPermissions
 * check.
 */
@Composable
private fun HostLivestreamScreen(
    modifier: Modifier = Modifier,
    snackbarController: SnackbarHostStateWrapper,
    state: LivestreamScreenState,
    hostState: HostState,
    effects: LivestreamScreenSideEffects
) {
    val config = LocalConfiguration.current
    val orientation = config.orientation
    if (state.hasRequiredPermissions) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            HostPortraitScreen(
                modifier = modifier,
                snackbarHostState = snackbarController,
                screenState = state,
                displayState = hostState,
                sideEffects = effects
            )
        } else {
            HostLandscapeScreen(
                modifier = modifier,
                snackbarHostState = snackbarController,
                screenState = state,
                displayState = hostState,
                sideEffects = effects
            )
        }
    } else {
        // The host's wall has the same actions as the audience's, through the host-named
        // forwarders.
        PermissionsWall(
            modifier,
            state.microphonePermission,
            state.cameraPermission,
            { invokeLeave(effects) },
            { invokeOpenSettings(effects) },
            onAudioResult = { hostMicrophonePermissionResult(effects, it) },
            onCameraResult = { hostCameraPermissionResult(effects, it) }
        )
    }
}

/**
 * The livestream activity's content: the screen (which provides its own colour family; the
 * activity is edge to edge, so no inset scaffold), its callbacks handed to the activity (stream
 * result, close, checkout for commenting).
 */
@Composable
fun LivestreamRoot(
    viewModel: LivestreamViewModel,
    onStreamAction: (Long, String) -> Unit,
    onCloseAction: () -> Unit,
    onCommentAction: (List<SubscriptionPlan>) -> Unit,
) {
    // The view model is passed in, so the hiltViewModel default is not used, and the modifier
    // stays at its default.
    LivestreamScreen(
        viewModel = viewModel,
        onNavigate = onStreamAction,
        onBack = onCloseAction,
        onShowCheckout = onCommentAction,
    )
}

/** The camera permission's result into its state; LivestreamScreen's lambda and PermissionStateCallback call it. */
internal fun forwardPermissionGrant(permissionState: PermissionState, granted: Boolean) {
    permissionState.update(granted)
}

/** The microphone permission's result into its state; LivestreamScreen's lambda and PermissionStateCallback call it. */
internal fun forwardPermissionFlag(permissionState: PermissionState, granted: Boolean) {
    // Same body as forwardPermissionGrant; the two differ only in which permission state the
    // screen hands them.
    permissionState.update(granted)
}

/** [HostLivestreamScreen] as its restart lambda (HostScreenComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun HostScreenArgs(
    modifier: Modifier,
    snackbarController: SnackbarHostStateWrapper,
    state: LivestreamScreenState,
    hostState: HostState,
    effects: LivestreamScreenSideEffects,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HostLivestreamScreen(if (default and 1 != 0) Modifier else modifier, snackbarController, state, hostState, effects)

/** Closing the screen (back, dismiss, close buttons); SideEffectsAction calls it too. */
fun invokeLeave(effects: LivestreamScreenSideEffects) {
    // Inside LivestreamScreen, onCloseClick sets the close-dialog flag, so leaving from the
    // paywall or a permissions wall asks for confirmation instead of calling onBack directly.
    effects.onCloseClick()
}

/** The paywall dialog's confirm: checkout with all the plans; ParameterisedAction calls it too. */
fun invokeListCallback(effects: LivestreamScreenSideEffects, plans: List<SubscriptionPlan>) {
    // The whole list is forwarded, not only the plan the dialog displays.
    effects.onShowCheckout(plans)
}

/** A remote host stream's tap (overlay off) selects that stream; ParameterisedAction calls it too. */
fun invokeStreamClick(effects: LivestreamScreenSideEffects, stream: Stream) {
    // Inside LivestreamScreen this ends in selectStream on the view model.
    effects.onStreamClick(stream)
}

/** The permissions wall's second button opens the app's settings; SideEffectsAction calls it too. */
fun invokeOpenSettings(effects: LivestreamScreenSideEffects) {
    // Inside LivestreamScreen this starts the application-details settings activity for this
    // package.
    effects.onOpenSettings()
}

// The screen's side effects that go straight to the view model; LivestreamScreenViewModelLambda
// calls them too.
fun setMicEnabled(viewModel: LivestreamViewModel, enabled: Boolean) {
    viewModel.setMicrophoneEnabled(enabled)
}

fun setCameraEnabled(viewModel: LivestreamViewModel, enabled: Boolean) {
    // Each of these forwards its argument unchanged, with no state check; co-host checks exist
    // only in setRequestsEnabledIfCoHost and onChangeParticipantRole.
    viewModel.setCameraEnabled(enabled)
}

fun sendComment(viewModel: LivestreamViewModel, comment: String) {
    viewModel.sendComment(comment)
}

fun setCommentsVisible(viewModel: LivestreamViewModel, visible: Boolean) {
    viewModel.setCommentsVisible(visible)
}

fun setParticipantsVisible(viewModel: LivestreamViewModel, visible: Boolean) {
    viewModel.setParticipantsVisible(visible)
}

fun setSettingsVisible(viewModel: LivestreamViewModel, visible: Boolean) {
    viewModel.setSettingsVisible(visible)
}

/**
 * Both the overlay and the plain clickable box end here through effects.onStreamClick.
 */
fun selectStream(viewModel: LivestreamViewModel, stream: Stream) {
    viewModel.selectStream(stream)
}

/** Only a co-host turns the raise-hand requests on or off; ComposeCallbackLambda calls it too. */
fun setRequestsEnabledIfCoHost(viewModel: LivestreamViewModel, state: androidx.compose.runtime.State<LivestreamScreenState>, enabled: Boolean) {
    // The state is read at the moment the toggle fires, so the latest collected value decides, not
    // a value captured at composition. For a non co-host nothing happens, not even a refresh.
    if (state.value.isCurrentUserACoHost) {
        viewModel.setRequestsEnabled(enabled)
        viewModel.refreshParticipants()
    }
}

/** The permission wall's results, in the screen's order; BooleanScreenCallback calls them too. */
fun audienceMicrophonePermissionResult(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onMicrophonePermissionResult(flag)

fun audienceCameraPermissionResult(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCameraPermissionResult(flag)

/**
 * The host forwarders are identical to the audience ones, so both walls feed the same permission
 * callbacks and the same permission states.
 */
fun hostMicrophonePermissionResult(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onMicrophonePermissionResult(flag)

fun hostCameraPermissionResult(effects: LivestreamScreenSideEffects, flag: Boolean) = effects.onCameraPermissionResult(flag)
