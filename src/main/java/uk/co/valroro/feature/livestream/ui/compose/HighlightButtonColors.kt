/*
 * Holds background and border colours for a toggle-style button and picks one of each by its
 * checked state. Two factories build these colours from the livestream colour scheme supplied
 * through a composition local.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/**
 * Each colour pair is chosen only by the checked flag, and no other state is involved.
 */
internal data class HighlightButtonColors(
    val backgroundChecked: Color,
    val backgroundUnchecked: Color,
    val borderChecked: Color,
    val borderUnchecked: Color,
) {

    fun backgroundColor(checked: Boolean): Color {
        return if (checked) backgroundChecked else backgroundUnchecked
    }

    fun borderColor(checked: Boolean): androidx.compose.ui.graphics.Color {
        return if (checked) borderChecked else borderUnchecked
    }

    companion object {
        @Composable
        @ReadOnlyComposable
        fun defaultColors(): HighlightButtonColors {
            // ReadOnlyComposable fits here because the factory only reads the composition local
            // and emits no UI.
            val colorScheme = LocalLivestreamColorScheme.current
            // A checked button fills with primary and an unchecked one with surface, while the
            // border stays primary in both states.
            return HighlightButtonColors(
                backgroundChecked = colorScheme.primary,
                backgroundUnchecked = colorScheme.surface,
                borderChecked = colorScheme.primary,
                borderUnchecked = colorScheme.primary,
            )
        }

        @Composable
        @ReadOnlyComposable
        fun highlightColors(): HighlightButtonColors {
            val colorScheme = LocalLivestreamColorScheme.current
            // This scheme fills a checked button with surface and an unchecked one with onSurface
            // at 30% alpha. Because the border is primary either way, only the background shows
            // the state.
            return HighlightButtonColors(
                backgroundChecked = colorScheme.surface,
                backgroundUnchecked = colorScheme.onSurface
                    .copy(alpha = 0.3f),
                borderChecked = colorScheme.primary,
                borderUnchecked = colorScheme.primary,
            )
        }
    }
}
