/*
 * Placement lambda for a layout: when it is invoked, it forwards the placement scope, the measured
 * placeables and the positions map to measurer.g.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class FooterPlacementBlock(
  private val measurer: Measurer2,
  private val placeables: List<Placeable>,
  private val positions: MutableMap<Any, Any>,
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    measurer.g(scope, placeables, positions)
  }
}
