/*
 * Pairs a checked and an unchecked tint color, which two composable factories read from the
 * current livestream color scheme, and compares pairs by their color values.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

class HighlightImageTintColors(
    val checkedColor: Color,
    val uncheckedColor: Color,
) {
    companion object {
        /**
         * This factory is composable because it reads LocalLivestreamColorScheme.current, so it
         * can only be called during composition.
         */
        @Composable
        fun getCheckedColors(): HighlightImageTintColors {
            val colorScheme = LocalLivestreamColorScheme.current
            return HighlightImageTintColors(
                checkedColor = colorScheme.highlightStartActiveColor,
                uncheckedColor = colorScheme.farColor,
            )
        }

        /**
         * Both slots get farColor, so a tint built from this pair looks the same whether checked
         * or not.
         */
        @Composable
        fun getUncheckedColors(): HighlightImageTintColors {
            val colorScheme = LocalLivestreamColorScheme.current
            return HighlightImageTintColors(
                checkedColor = colorScheme.farColor,
                uncheckedColor = colorScheme.farColor,
            )
        }
    }

    fun getCheckedColorRaw() = checkedColor.value
    fun getUncheckedColorRaw() = uncheckedColor.value

    /**
     * Each parameter defaults to the current color, so copyColors(uncheckedColor = x) changes only
     * that slot.
     */
    fun copyColors(
        checkedColor: Color = this.checkedColor,
        uncheckedColor: Color = this.uncheckedColor,
    ) = HighlightImageTintColors(
        checkedColor = checkedColor,
        uncheckedColor = uncheckedColor,
    )

    override fun toString(): String {
        return "HighlightImageTintColors(checked=$checkedColor, unchecked=$uncheckedColor)"
    }

    /**
     * Hashes the raw color values with the usual 31 multiplier and agrees with equals, which
     * compares the same two colors.
     */
    override fun hashCode(): Int {
        var result = checkedColor.value.hashCode()
        result = 31 * result + uncheckedColor.value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightImageTintColors) return false

        if (checkedColor != other.checkedColor) return false
        if (uncheckedColor != other.uncheckedColor) return false

        return true
    }
}
