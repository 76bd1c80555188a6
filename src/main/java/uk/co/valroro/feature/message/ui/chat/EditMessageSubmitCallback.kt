/*
 * Serves as a no-argument callback that, when invoked, shows a localized error snackbar through
 * the given host.
 */
package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.lib.resources.R as AppResources

// Shows an error snackbar when submitting an edited message fails.
class EditMessageSubmitCallback(
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostStateWrapper
) : () -> Unit {

    fun showErrorSnackbar() {
        // The text is resolved from resources each time the method runs, not at construction.
        val message = ErrorSnackbar(
            message = context.getString(AppResources.string.edit_message_error)
        )
        // The snackbar is shown inside a coroutine launched on the scope, so this method returns
        // without waiting for it.
        scope.launch {
            snackbarHostState.showSnackbar(
                snackbarVisuals = message
            )
        }
    }

    override fun invoke() {
        showErrorSnackbar()
    }


}
