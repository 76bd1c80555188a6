/*
 * Decides what happens when a user asks to leave a livestream screen, from the current display
 * state and the user's role. OnCloseScreen picks a branch: some states close the page at once,
 * others show a confirmation dialog whose flag is held in remembered state keyed by promptKey. A
 * host leaving a live stream goes through two dialogs in order, a leave prompt and then an
 * optional prompt to post the stream, before closePage runs. Each dialog button clears its own
 * flag through hideAndRun before calling back, so a prompt shows at most once per promptKey value.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import java.util.UUID
import uk.co.valroro.compose.molecule.AlertDialogWithText
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.resources.R

/**
 * The default promptKey is a random UUID remembered at the call site, so it stays fixed across
 * recompositions; a caller passing a new key makes every remembered prompt flag below start over
 * as visible.
 */
@Composable
fun OnCloseScreen(
    promptKey: String? = remember { UUID.randomUUID().toString() },
    displayState: LivestreamDisplayState,
    onPostStream: (Long, String) -> Unit,
    closePage: () -> Unit,
    onPromptDismissed: () -> Unit,
) {
    // closePage is called directly during composition in the non-prompt branches, so it runs again
    // on every recomposition that reaches one of them.
    when (displayState) {
        is LivestreamDisplayState.Loaded -> {
            // The role is captured once so the smart casts in the checks below apply to this local
            // value.
            val role = displayState.role

            when (role) {
                is HostState -> {
                    drawHostState(
                        promptKey = promptKey,
                        state = role,
                        closePage = closePage,
                        onPostStream = onPostStream,
                        onPromptDismissed = onPromptDismissed,
                    )
                }
                is AudienceState.Live -> {
                    // Only a live audience member who is a co-host gets a prompt; a plain audience
                    // member leaves without confirming.
                    when (role.participantRole) {
                        Participant.Role.CoHost -> {
                            // The leave button runs closePage and the cancel button runs
                            // onPromptDismissed.
                            showConfirmPrompt(
                                promptKey = promptKey,
                                onStay = onPromptDismissed,
                                onLeave = closePage,
                            )
                        }
                        is Participant.Role.Audience -> {
                            closePage()
                        }
                    }
                }

                else -> {
                    // Any other role, including audience states that are not Live, closes the page
                    // with no prompt.
                    closePage()
                }
            }
        }

        LivestreamDisplayState.Loading -> {
            // Nothing is loaded yet, so there is no stream to confirm leaving and the page closes.
            closePage()
        }
    }
}

/**
 * Shows the co-host leave dialog once, until one of its buttons or a dismiss clears the flag.
 */
@Composable
private fun showConfirmPrompt(
    promptKey: String?,
    onStay: () -> Unit,
    onLeave: () -> Unit,
) {
    // Starts true so the prompt shows on first composition. The flag is keyed by promptKey, so a
    // new promptKey value resets it and the prompt shows again.
    val leaveConfirm = remember(promptKey) { mutableStateOf(true) }
    if (leaveConfirm.value) {
        // The dialog stays in the composition only while the flag is true, so hiding it is done by
        // clearing the flag, not by the dialog itself.
        CoHostLeaveDialog(
            onLeave = { hideAndRun(leaveConfirm, onLeave) },
            onCancel = { hideAndRun(leaveConfirm, onStay) },
        )
    }
}

@Composable
private fun CoHostLeaveDialog(
    onLeave: () -> Unit,
    onCancel: () -> Unit,
) {
    // Back press and outside taps are allowed here and route to onCancel, so they count as
    // staying.
    AlertDialogWithText(
        headlineText = stringResource(id = R.string.cohost_leave_title),
        bodyText = stringResource(id = R.string.dialog_common_text),
        confirmText = stringResource(id = R.string.cohost_leave_button),
        onConfirm = onLeave,
        onDismiss = onCancel,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
    )
}

@Composable
private fun HostLeaveDialog(
    onLeave: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both the dismiss button and a dismiss request (back or outside tap) are wired, which lets a
    // caller tell them apart even though the host branches pass the same handler.
    AlertDialogWithText(
        headlineText = stringResource(id = R.string.host_leave_title),
        bodyText = stringResource(id = R.string.dialog_common_text),
        confirmText = stringResource(id = R.string.host_leave_button),
        dismissText = stringResource(id = R.string.host_leave_cancel),
        onConfirm = onLeave,
        onDismiss = onCancel,
        onDismissRequest = onDismiss,
    )
}

@Composable
private fun PostStreamDialog(
    onPost: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press and outside taps are turned off, so the host must pick post or cancel explicitly.
    AlertDialogWithText(
        headlineText = stringResource(id = R.string.post_stream_title),
        bodyText = stringResource(id = R.string.dialog_common_text),
        confirmText = stringResource(id = R.string.post_stream_button),
        dismissText = stringResource(id = R.string.post_stream_cancel),
        onConfirm = onPost,
        onDismiss = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

@Composable
private fun drawHostState(
    promptKey: String?,
    state: HostState,
    closePage: () -> Unit,
    onPostStream: (Long, String) -> Unit,
    onPromptDismissed: () -> Unit,
) {
    when (state) {
        is HostState.Idle -> {
            // An idle host has no stream to end, so the page closes with no prompt.
            closePage()
        }

        is HostState.StandBy -> {
            // A host on standby sees only the leave prompt; there is no post step because no
            // stream has run.
            val leaveConfirm = remember(promptKey) { mutableStateOf(true) }
            if (leaveConfirm.value) {
                HostLeaveDialog(
                    onLeave = { hideAndRun(leaveConfirm, closePage) },
                    onCancel = { hideAndRun(leaveConfirm, onPromptDismissed) },
                    onDismiss = { hideAndRun(leaveConfirm, onPromptDismissed) },
                )
            }
        }

        is HostState.Live -> {
            // Read on every composition, so the current state decides whether the post step is
            // offered.
            val skipPostPrompt = state.skipPostPrompt
            val leaveConfirm = remember(promptKey) { mutableStateOf(true) }
            // Starts false; it becomes true only when the host confirms leaving and the post step
            // is not skipped.
            val showPostPrompt = remember(promptKey) { mutableStateOf(false) }

            if (leaveConfirm.value) {
                HostLeaveDialog(
                    onLeave = {
                        leaveConfirm.value = false
                        // Offer to post the stream, or close right away when that is skipped
                        showPostPrompt.value = !skipPostPrompt
                        if (skipPostPrompt) {
                            // With skipPostPrompt true, confirming leave closes at once, e.g.
                            // leaveConfirm goes false, showPostPrompt stays false, and closePage
                            // runs in the same click.
                            closePage()
                        }
                    },
                    onCancel = { hideAndRun(leaveConfirm, onPromptDismissed) },
                    onDismiss = { hideAndRun(leaveConfirm, onPromptDismissed) },
                )
            }

            // Checked again here so a skipPostPrompt that turns true after the host confirmed
            // still keeps the post dialog hidden.
            if (showPostPrompt.value && !skipPostPrompt) {
                // Posting sends the stream id and title to onPostStream and then closes;
                // cancelling closes without posting, so both choices leave the page.
                PostStreamDialog(
                    onPost = {
                        showPostPrompt.value = false
                        onPostStream(state.stream.id, state.streamTitle)
                        closePage()
                    },
                    onDismiss = { hideAndRun(showPostPrompt, closePage) },
                )
            }
        }
    }
}

/** [CoHostLeaveDialog] as its restart lambda (OnCloseScreenLambda) calls it. */
@Composable
fun showLeaveDialog(onLeave: () -> Unit, onCancel: () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) =
    CoHostLeaveDialog(onLeave, onCancel)

/** [PostStreamDialog] as its restart lambda (OnCloseScreenLambda) calls it. */
@Composable
fun showEndStreamDialog(onPost: () -> Unit, onDismiss: () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) =
    PostStreamDialog(onPost, onDismiss)

/** [showConfirmPrompt] as its restart lambda (ScreenContentFunction) calls it. */
@Composable
fun showConfirmPrompt(promptKey: String?, onStay: () -> Unit, onLeave: () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) =
    showConfirmPrompt(promptKey, onStay, onLeave)

/** Hides a prompt (its flag to false), then runs the choice; MutableStateAction2 calls it too. */
fun hideAndRun(flag: MutableState<Boolean>, action: () -> Unit) {
    // The flag is cleared before the action, so the prompt stays hidden even if the action throws
    // or recomposes the caller.
    flag.value = false
    action()
}
