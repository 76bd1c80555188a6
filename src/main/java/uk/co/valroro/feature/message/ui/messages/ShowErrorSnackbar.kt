/*
 * Wraps the message in an ErrorSnackbar and suspends while the given host shows it.
 */
package uk.co.valroro.feature.message.ui.messages

import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

internal suspend fun showErrorSnackbar(snackbarHostState: SnackbarHostStateWrapper, message: String) {
    snackbarHostState.showSnackbar(ErrorSnackbar(message))
}
