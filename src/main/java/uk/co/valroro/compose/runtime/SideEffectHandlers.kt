package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.LocalSnackbarHostState

/**
 * Shows an error snackbar, with the message [errorMessage] gives, each time [state] becomes an
 * Error; other states show nothing.
 */
@Composable
fun sideEffect(state: SideEffect.State<*>, errorMessage: (Throwable) -> String) {
    if (state is SideEffect.Error) {
        val snackbarHostState = LocalSnackbarHostState.current
        val message = errorMessage(state.payload)
        LaunchedEffect(state) {
            // Any visible snackbar is dismissed first, so only the latest error is shown.
            snackbarHostState.dismissCurrent()
            snackbarHostState.showSnackbar(ErrorSnackbar(message))
        }
    }
}

