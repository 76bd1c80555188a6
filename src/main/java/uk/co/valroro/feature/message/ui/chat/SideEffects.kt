/*
 * Turns event streams from the chat view model into snackbars. Each public composable subscribes
 * through ObserveAsEvents to one stream. Conversation errors and leave errors go straight to error
 * snackbars. Blocked and reported members are first mapped to formatted strings, then share one
 * success path. Every handler dismisses the current snackbar before launching the next one in a
 * coroutine scope remembered for the composition.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.ErrorBoldActionSnackbar
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.lib.resources.R

internal object SideEffects {

    @Composable
    fun OnChatLoadError(
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
    ) {
        // The context is read during composition so the action label can be resolved later inside
        // the event callback.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        // Tapping the action calls resetSignal on the view model, which ties the retry to the
        // failed load.
        ObserveAsEvents(chatViewModel.conversationErrors) { message ->
            snackbarHostState.dismissCurrent()
            // showSnackbar runs in a launched coroutine, so dismissCurrent above always runs first
            // and synchronously for each event.
            scope.launch {
                snackbarHostState.showSnackbar(
                    snackbarVisuals = ErrorBoldActionSnackbar(
                        message = message,
                        actionLabel = context.getString(R.string.chat_load_error_action),
                    ),
                    onAction = { chatViewModel.resetSignal() },
                )
            }
        }
    }

    @Composable
    fun OnMemberBlocked(
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
    ) {
        val context = LocalContext.current
        // Blocked and reported members share ShowSuccessSnackbar and differ only in the stream and
        // string used.
        ShowSuccessSnackbar(
            snackbarHostState = snackbarHostState,
            messages = remember(chatViewModel) {
                // Each blocked member's displayName fills the member_blocked_message format; a
                // member shown as Sam yields that string with Sam inserted.
                chatViewModel.blockedMembers.map { member ->
                    context.getString(R.string.member_blocked_message, member.displayName)
                }
            },
        )
    }

    @Composable
    fun OnMemberReported(
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
    ) {
        val context = LocalContext.current
        ShowSuccessSnackbar(
            snackbarHostState = snackbarHostState,
            messages = remember(chatViewModel) {
                // Same mapping as for blocked members, but uses the member_reported_message
                // format.
                chatViewModel.reportedMembers.map { member ->
                    context.getString(R.string.member_reported_message, member.displayName)
                }
            },
        )
    }

    @Composable
    fun OnScreenError(
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
    ) {
        val scope = rememberCoroutineScope()

        // Leave errors get a plain ErrorSnackbar with no action label and no onAction callback.
        ObserveAsEvents(chatViewModel.leaveErrors) { message ->
            snackbarHostState.dismissCurrent()
            scope.launch {
                snackbarHostState.showSnackbar(
                    snackbarVisuals = ErrorSnackbar(message = message),
                )
            }
        }
    }

    /**
     * Shared by the blocked and reported handlers; it takes already-formatted message strings.
     */
    @Composable
    private fun ShowSuccessSnackbar(
        snackbarHostState: SnackbarHostStateWrapper,
        messages: Flow<String>,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        // The order matches the other handlers: dismiss the current snackbar, then show the new
        // one asynchronously.
        ObserveAsEvents(messages) { message ->
            snackbarHostState.dismissCurrent()
            scope.launch {
                // The success action only dismisses the snackbar and never calls back into the
                // view model.
                snackbarHostState.showSnackbar(
                    snackbarVisuals = SuccessSnackbar(
                        message = message,
                        actionLabel = context.getString(R.string.success_snackbar_action),
                    ),
                    onAction = { snackbarHostState.dismissCurrent() },
                )
            }
        }
    }

    /** [OnChatLoadError] as its restart lambda calls it. */
    @JvmStatic
    @Composable
    fun recomposeLoadErrorEffect(
        sideEffects: SideEffects,
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = sideEffects.OnChatLoadError(chatViewModel, snackbarHostState)

    /** [OnMemberBlocked] as its restart lambda calls it. */
    @JvmStatic
    @Composable
    fun recomposeSuccessSnackbarEffect(
        sideEffects: SideEffects,
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = sideEffects.OnMemberBlocked(chatViewModel, snackbarHostState)

    /** [OnScreenError] as its restart lambda calls it. */
    @JvmStatic
    @Composable
    fun recomposeEventEffect(
        sideEffects: SideEffects,
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = sideEffects.OnScreenError(chatViewModel, snackbarHostState)

    /** [OnMemberReported] as its restart lambda calls it. */
    @JvmStatic
    @Composable
    fun recomposeActionEffect(
        sideEffects: SideEffects,
        chatViewModel: ChatViewModel,
        snackbarHostState: SnackbarHostStateWrapper,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = sideEffects.OnMemberReported(chatViewModel, snackbarHostState)
}
