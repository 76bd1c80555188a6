package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.IconButtonColors as M3IconButtonColors

/**
 * The constructor is private, so instances are only built through fromMaterial. Callers pick the
 * enabled or disabled pair with the enabled flag.
 */
@Immutable
class IconButtonColors private constructor(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color
) {
    /**
     * Returns the container color that would be used by a Button with these colors, depending on
     * whether the button is [enabled].
     *
     * @param enabled whether the Button is enabled
     */
    @Stable
    fun containerColorFor(enabled: Boolean): Color =
        if (enabled) containerColor else disabledContainerColor

    /**
     * Returns the content color that would be used by a Button with these colors, depending on
     * whether the button is [enabled].
     *
     * @param enabled whether the Button is enabled
     */
    @Stable
    fun contentColorFor(enabled: Boolean): Color =
        if (enabled) contentColor else disabledContentColor

    companion object {
        /**
         * These are member extensions of the companion, so callers need with(IconButtonColors) in
         * scope. Both directions copy the four colors one to one, so a round trip keeps them
         * unchanged.
         */
        fun IconButtonColors.toMaterial(): M3IconButtonColors = M3IconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )

        fun M3IconButtonColors.fromMaterial(): IconButtonColors = IconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }
}
