/*
 * Captures onBack and an index; each invocation calls onBack with that index.
 */
package uk.co.valroro.feature.account.ui.onboarding

internal class FooterBackCallback(
  private val onBack: (Int) -> Unit,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    onBack(index)
  }
}
