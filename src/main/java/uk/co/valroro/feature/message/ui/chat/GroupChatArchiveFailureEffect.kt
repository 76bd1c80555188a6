package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

// Shows the failure message of a group chat archive attempt as a snackbar.
internal class GroupChatArchiveFailureEffect(
    private val snackbarHostState: SnackbarHostStateWrapper,
    private val state: ChatViewModel.ChatArchiveState
) {

    /**
     * Call this only when state is ArchivingChatFailed; any other state makes the cast throw
     * ClassCastException.
     */
    suspend fun invoke() {
        snackbarHostState.showSnackbar(
            snackbarVisuals = ErrorSnackbar(
                message = (state as ChatViewModel.ArchivingChatFailed).message
            )
        )
    }

}
