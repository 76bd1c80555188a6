/*
 * Maps the floating action button's default colors to theme values: borderColor fills the
 * container and backgroundColor draws the content.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor

object FloatingActionButtonDefaults {
    @Composable
    fun containerColor(): Color = borderColor

    @Composable
    fun contentColor(): Color = backgroundColor
}
