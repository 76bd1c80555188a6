/*
 * Builds the default look for text input fields from the current color family: fixed padding and
 * size limits, a rounded shape from the radius tokens, and a full color set. fieldColors derives a
 * text color, a container color and faded versions of each, fills every Material 3 text field
 * color slot from them and converts the result with fromMaterial. Both functions are composable,
 * so they must be called during composition.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.LocalColorFamily

/**
 * Holds the shared field defaults; paddingValues, minWidth and minHeight are fixed, while the two
 * functions are composable.
 */
object FieldDefaults {
    /**
     * Apply paddings to the input text field.
     */
    val paddingValues = PaddingValues(8.dp)

    /**
     * Field minimal width.
     */
    val minWidth = TextFieldDefaults.MinWidth

    /**
     * Field minimal height.
     */
    val minHeight = 48.dp

    /**
     * Default input field colors.
     */
    @Composable
    fun fieldColors(): FieldColors {
        // Read on each call, so the returned colors follow whichever color family is provided
        // higher in the tree.
        val colors = LocalColorFamily.current
        val textColor = Color(colors.text)
        // copy replaces the alpha rather than scaling it: a text color at full alpha ends at 0.4
        // here and 0.3 below, and one already at 0.5 would still end at 0.4.
        val mutedTextColor = textColor.copy(alpha = 0.4f)
        val disabledTextColor = textColor.copy(alpha = 0.3f)
        val containerColor = Color(colors.backgroundColor)
        // Only the disabled state fades the container; the focused, unfocused and error states all
        // share containerColor.
        val disabledContainerColor = containerColor.copy(alpha = 0.3f)
        // Runs in the FieldColors companion scope so that fromMaterial can be called on the
        // Material 3 result.
        return with(FieldColors) {
            // Every indicator is transparent, so no underline shows in any state, and the error
            // slots reuse the normal colors, so this set gives errors no color of their own.
            TextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                disabledTextColor = disabledTextColor,
                errorTextColor = textColor,
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                disabledContainerColor = disabledContainerColor,
                errorContainerColor = containerColor,
                cursorColor = textColor,
                errorCursorColor = textColor,
                selectionColors = TextSelectionColors(
                    handleColor = textColor,
                    backgroundColor = mutedTextColor
                ),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedLeadingIconColor = textColor,
                unfocusedLeadingIconColor = textColor,
                disabledLeadingIconColor = disabledTextColor,
                errorLeadingIconColor = textColor,
                focusedTrailingIconColor = textColor,
                unfocusedTrailingIconColor = textColor,
                disabledTrailingIconColor = disabledTextColor,
                errorTrailingIconColor = textColor,
                focusedLabelColor = textColor,
                unfocusedLabelColor = textColor,
                disabledLabelColor = disabledTextColor,
                errorLabelColor = textColor,
                focusedPlaceholderColor = mutedTextColor,
                unfocusedPlaceholderColor = mutedTextColor,
                disabledPlaceholderColor = disabledTextColor,
                errorPlaceholderColor = mutedTextColor,
                focusedSupportingTextColor = textColor,
                unfocusedSupportingTextColor = textColor,
                disabledSupportingTextColor = disabledTextColor,
                errorSupportingTextColor = textColor,
                focusedPrefixColor = textColor,
                unfocusedPrefixColor = textColor,
                disabledPrefixColor = disabledTextColor,
                errorPrefixColor = textColor,
                focusedSuffixColor = textColor,
                unfocusedSuffixColor = textColor,
                disabledSuffixColor = disabledTextColor,
                errorSuffixColor = textColor
            ).fromMaterial()
        }
    }

    /**
     * Corner radius comes from RadiusTokens.mediumRadius, so changing that token changes this
     * shape.
     */
    @Composable
    fun defaultShape(): Shape = RoundedCornerShape(RadiusTokens.mediumRadius)
}
