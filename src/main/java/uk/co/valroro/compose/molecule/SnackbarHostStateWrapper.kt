/*
 * Wraps a Material 3 SnackbarHostState and converts this package's SnackbarVisuals before showing
 * them. Both showSnackbar variants suspend until the snackbar goes away. The second runs onAction
 * only after the action was performed and ignores plain dismissals.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class SnackbarHostStateWrapper(
  val delegate: SnackbarHostState = SnackbarHostState(),
) {

    fun dismissCurrent() {
        // Does nothing when no snackbar is showing.
        delegate.currentSnackbarData?.dismiss()
    }

    suspend fun showSnackbar(snackbarVisuals: SnackbarVisuals) {
        delegate.showSnackbar(snackbarVisuals.toMaterial3Visuals())
    }

    suspend fun showSnackbar(snackbarVisuals: SnackbarVisuals, onAction: () -> Unit) {
        when (delegate.showSnackbar(snackbarVisuals.toMaterial3Visuals())) {
            SnackbarResult.Dismissed -> {}
            SnackbarResult.ActionPerformed -> onAction()
        }
    }
}
