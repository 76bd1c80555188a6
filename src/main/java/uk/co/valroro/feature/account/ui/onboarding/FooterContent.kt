/*
 * Composes the onboarding footer in a ConstraintLayout scope: an optional back button pinned to
 * the start and an always-shown next button pinned to the end, each reporting the current index to
 * its handler. After composition, a side effect passes the constraints just built on through the
 * shared set states and channel.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import uk.co.valroro.compose.molecule.ButtonDefaults

@Composable
private fun ConstraintLayoutScope.FooterContent(
  layoutState: MutableState<Unit>,
  ref: Ref<CompositionSource>,
  scope: ConstraintLayoutScope,
  channel: Channel<RawConstraintSet>,
  firstSet: MutableState<RawConstraintSet?>,
  secondSet: MutableState<RawConstraintSet?>,
  showBack: Boolean,
  onBack: (Int) -> Unit,
  index: Int,
  onNext: (Int) -> Unit,
  nextEnabled: Boolean,
  backLabel: String,
  nextLabel: String,
) {
  layoutState.value = Unit

  // Only an Unknown source is replaced, so a source that is already set is kept.
  if (ref.value == CompositionSource.Unknown) {
    ref.value = CompositionSource.Content
  }
  with(scope) {
    // Resets the scope before createRefs, so refs and constraints from the previous composition
    // don't build up.
    scope.reset()
    with(scope) {
      val (backButton, nextButton) = createRefs()
      if (showBack) {
        // The back button appears only when showBack is true. remember keys on onBack and index,
        // so the click callback is rebuilt only when one of them changes; the next button below
        // does the same with onNext.
        uk.co.valroro.compose.molecule.Button(
          modifier = Modifier.constrainAs(backButton, FooterStartButtonConstraints),
          onClick = remember(onBack, index) { FooterBackCallback(onBack, index) },
          colors = ButtonDefaults.primaryButtonColors(),
          content = { FooterBackLabel(backLabel) },
        )
      }

      uk.co.valroro.compose.molecule.Button(
        modifier = Modifier.constrainAs(nextButton, FooterEndButtonConstraints),
        onClick = remember(onNext, index) { FooterNextCallback(onNext, index) },
        enabled = nextEnabled,
        content = { FooterNextLabel(nextLabel) },
      )
      // SideEffect runs after every successful composition, so each snapshot reflects the
      // constraints declared just above.
      SideEffect(
        remember(scope, channel) {
          FooterConstraintSetUpdate(scope, firstSet, secondSet, channel)
        },
      )
    }
  }
}
