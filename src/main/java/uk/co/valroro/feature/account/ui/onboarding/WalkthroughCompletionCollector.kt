/*
 * Collects walkthrough completion states and routes each one to a handler: Onboarded passes its
 * payload to onOnboarded, Seen calls onSeen, and Error shows its message in an error snackbar.
 */
package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

private class WalkthroughCompletionCollector(
  private val onOnboarded: (String) -> Unit,
  private val onSeen: () -> Unit,
  private val snackbarHostState: SnackbarHostStateWrapper,
) : FlowCollector<WalkthroughViewModel.CompletionState> {
  override suspend fun emit(value: WalkthroughViewModel.CompletionState) {
    when (value) {
      is WalkthroughViewModel.CompletionState.Onboarded->onOnboarded(value.payload)

      WalkthroughViewModel.CompletionState.Seen->onSeen()

      is WalkthroughViewModel.CompletionState.Error-> {
        // Dismisses any snackbar already on screen before showing the error, so the new message
        // takes its place.
        snackbarHostState.dismissCurrent()
        snackbarHostState.showSnackbar(ErrorSnackbar(value.message))
      }
    }  }
}
