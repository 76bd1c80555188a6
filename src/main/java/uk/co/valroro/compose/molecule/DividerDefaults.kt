/*
 * Divider defaults: the accent colour at 10% opacity, and a thickness read as 1 dp.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import uk.co.valroro.compose.runtime.accentColor

object DividerDefaults {
    @Composable
    fun defaultColor() =
        accentColor.copy(alpha = 0.1f)

    val thickness =
        1f
}
