package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class FooterConstraintSetUpdate(
  private val scope: ConstraintLayoutScope,
  private val firstSet: MutableState<RawConstraintSet?>,
  private val secondSet: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  override fun invoke() {
    // Snapshot of the current constraints; the first pass seeds both states, later passes go to the channel.
    val newSet = RawConstraintSet(scope.containerObject.clone())
    // Only when both states are set does a pass go to the channel; if either is null, both are
    // reseeded.
    if (firstSet.value != null && secondSet.value != null) {
      // trySend does not suspend, which a plain callback run as a side effect needs.
      channel.trySend(newSet)
    } else {
      firstSet.value = newSet
      // Both states end up holding the same instance after the first pass.
      secondSet.value = firstSet.value
    }
  }
}
