/*
 * Forwards each slide index that a flow emits straight to onIndex, unchanged.
 */
package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.FlowCollector

private class WalkthroughSlideIndexCollector(
  private val onIndex: (Int) -> Unit,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    onIndex(value)
  }
}
