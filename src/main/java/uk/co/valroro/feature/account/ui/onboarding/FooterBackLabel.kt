/*
 * Renders the back button's label as a molecule Text inside the button's row.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.FooterBackLabel(text: String) {
  uk.co.valroro.compose.molecule.Text(text)
}
