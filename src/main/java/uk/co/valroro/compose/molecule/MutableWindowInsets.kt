/*
 * Wraps a WindowInsets in Compose snapshot state so that one stable object can expose insets that
 * are replaced later. Every edge getter delegates to whichever insets are current.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MutableWindowInsets(initialInsets: WindowInsets = WindowInsets()) : WindowInsets {

    private val insetsState = mutableStateOf(initialInsets)

    /**
     * Assigning here writes the state, so any composition or layout that read an edge earlier is
     * invalidated.
     */
    var insets by insetsState

    override fun getBottom(density: Density) = insets.getBottom(density)

    override fun getLeft(density: Density, layoutDirection: LayoutDirection) =
        insets.getLeft(density, layoutDirection)

    override fun getRight(density: Density, layoutDirection: LayoutDirection) =
        insets.getRight(density, layoutDirection)

    override fun getTop(density: Density) = insets.getTop(density)

}
