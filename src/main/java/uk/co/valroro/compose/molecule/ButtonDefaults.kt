/*
 * Builds button color sets and outline strokes. Most start from Material 3's defaults for the
 * current theme, override a few fields, and wrap the result in this package's ButtonColors.
 * Disabled states are made by setting a color's alpha to 0.3, not by using separate theme colors.
 * primaryButtonColors, outlinedColors, outlinedButtonBorder and outlinedBorder forward to other
 * functions here with fixed arguments. Every function reads the theme, so each must be called
 * during composition.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor

object ButtonDefaults {
    val contentPadding = PaddingValues(
        start = ButtonHorizontalPadding,
        top = ButtonVerticalPadding,
        end = ButtonHorizontalPadding,
        bottom = ButtonVerticalPadding
    )
    
    /**
     * disabledContentColor defaults to contentColor, so with no arguments disabled text is the
     * enabled text color at 0.3 alpha; the container colors stay Material's.
     */
    @Composable
    fun buttonColors(
        contentColor: Color = androidx.compose.material3.ButtonDefaults.buttonColors().contentColor,
        disabledContentColor: Color = contentColor
    ): ButtonColors {
        // copy sets the alpha to 0.3 outright rather than multiplying it, so any alpha already on
        // the passed disabled color is replaced.
        return ButtonColors.from(
            androidx.compose.material3.ButtonDefaults.buttonColors().copy(
                contentColor = contentColor,
                disabledContentColor = disabledContentColor.copy(alpha = 0.3f)
            )
        )
    }
    
    @Composable
    fun borderStroke(
        enabled: Boolean,
        color: Color = Color.Unspecified
    ): BorderStroke {
        val borderColor = if (color == Color.Unspecified) MaterialTheme.colorScheme.primary else color
        // Example: an enabled button uses the border color as it is; a disabled one gets the same
        // color with alpha 0.3; the width is 1.dp in both cases.
        val finalColor = if (enabled) borderColor else borderColor.copy(alpha = 0.3f)
        return BorderStroke(1.dp, finalColor)
    }
    
    @Composable
    fun buttonColorsWithContainer(
        contentColor: Color = Color.Unspecified
    ): ButtonColors {
        val defaultColors = androidx.compose.material3.ButtonDefaults.filledTonalButtonColors()
        return ButtonColors.from(
            if (contentColor != Color.Unspecified) {
                defaultColors.copy(
                    contentColor = contentColor,
                    disabledContentColor = defaultColors.disabledContentColor.copy(alpha = 0.3f)
                )
            } else {
                // Without a content color, Material's tonal colors are returned unchanged.
                defaultColors
            }
        )
    }
    
    @Composable
    fun defaultButtonColors(): ButtonColors {
        val colorScheme = MaterialTheme.colorScheme
        // Keeps Material's enabled colors. A disabled button shows a primary fill at 0.3 alpha
        // with onPrimary text at its own alpha.
        return ButtonColors.from(
            androidx.compose.material3.ButtonDefaults.buttonColors().copy(
                disabledContainerColor = colorScheme.primary.copy(alpha = 0.3f),
                disabledContentColor = colorScheme.onPrimary
            )
        )
    }
    
    @Composable
    fun primaryButtonColors(): ButtonColors {
        return buttonColors(MaterialTheme.colorScheme.onPrimaryContainer)
    }
    
    @Composable
    fun themedButtonColors(): ButtonColors {
        // Reverses the usual scheme: the accent fills the button and the background color is used
        // for the text in both states; a disabled button only fades the fill to 0.3 alpha.
        val accent = accentColor
        val onAccent = accent.copy(alpha = 0.3f)
        val background = backgroundColor
        return ButtonColors.from(
            androidx.compose.material3.ButtonDefaults.buttonColors().copy(
                containerColor = accent,
                contentColor = background,
                disabledContainerColor = onAccent,
                disabledContentColor = background
            )
        )
    }

    @Composable
    fun outlinedButtonColors(contentColor: Color = MaterialTheme.colorScheme.primary): ButtonColors {
        // Same 30% alpha for disabled content as the other button colors.
        return ButtonColors.from(
            androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = 0.3f)
            )
        )
    }

    @Composable
    fun outlinedButtonBorder(enabled: Boolean, borderColor: Color = Color.Unspecified): BorderStroke =
        borderStroke(enabled, borderColor)

    @Composable
    fun outlinedColors(): ButtonColors = outlinedButtonColors()

    @Composable
    fun outlinedBorder(enabled: Boolean): BorderStroke = outlinedButtonBorder(enabled)
}
