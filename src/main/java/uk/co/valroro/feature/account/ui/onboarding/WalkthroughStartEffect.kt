/*
 * Suspending helper that starts the walkthrough by calling start on the view model.
 */
package uk.co.valroro.feature.account.ui.onboarding

private suspend fun startWalkthrough(model: WalkthroughViewModel) {
  model.start()
}
