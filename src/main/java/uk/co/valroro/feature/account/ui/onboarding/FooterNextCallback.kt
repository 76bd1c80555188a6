/*
 * Captures onNext and an index; each invocation calls onNext with that index.
 */
package uk.co.valroro.feature.account.ui.onboarding

internal class FooterNextCallback(
  private val onNext: (Int) -> Unit,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    onNext(index)
  }
}
