/*
 * Shows a create-chat failure as an error snackbar built from the error state's message, from
 * within a coroutine.
 */
package uk.co.valroro.feature.message.ui.createchat

import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

suspend fun SnackbarHostStateWrapper.showCreateChatError(state: ChatsViewModel.CreateChatState)  {
    showSnackbar(ErrorSnackbar((state as ChatsViewModel.CreateChatError).message))
}
