package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object IconButtonDefaults {
    /**
     * Creates [IconButtonColors] from the Material 3 default icon button colors.
     */
    @Composable
    fun defaultColors(): IconButtonColors = with(IconButtonColors) {
        // Material's default icon button colors are taken unchanged, not derived from the local
        // color family.
        androidx.compose.material3.IconButtonDefaults.iconButtonColors().fromMaterial()
    }

    /**
     * Creates [IconButtonColors] that use [color] as content color, [color] at 30% alpha as
     * disabled content color and [Color.Unspecified] as container colors.
     */
    @Composable
    fun colorsFor(color: Color): IconButtonColors = with(IconButtonColors) {
        // For example, a fully opaque color becomes the same color at alpha 0.3 when the button is
        // disabled.
        val disabled = color.copy(alpha = 0.3f)
        // Both container colors stay the same whatever color is passed in; only the content colors
        // change.
        val fallback = Color.Unspecified
        androidx.compose.material3.IconButtonDefaults.iconButtonColors(
            containerColor = fallback,
            contentColor = color,
            disabledContainerColor = fallback,
            disabledContentColor = disabled
        )
            .fromMaterial()
    }
}
