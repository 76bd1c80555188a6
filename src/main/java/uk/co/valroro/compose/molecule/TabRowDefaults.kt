/*
 * Exposes the tab row colors from Material 3's primary navigation tab tokens. The suppression lets
 * this file reach the library's internal token objects and value accessor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.valroro.compose.molecule

import androidx.compose.material3.tokens.PrimaryNavigationTabTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object TabRowDefaults {

  @Composable
  fun containerColor(): Color = PrimaryNavigationTabTokens.ContainerColor.value

  @Composable
  fun contentColor(): Color = PrimaryNavigationTabTokens.ActiveLabelTextColor.value
}
