/*
 * Builds the TextFieldColors of the livestream text field from the LivestreamColorScheme in
 * composition.
 */
package uk.co.valroro.feature.livestream.compose.molecule

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/** The livestream text field's colours: the scheme's text on a translucent button background. */
object LivestreamTextFieldColorsDefaults {
    /**
     * Composable because it reads the scheme from the composition, falling back to the default
     * scheme outside any provider.
     */
    @Composable
    fun colors(): TextFieldColors {
        val scheme = LocalLivestreamColorScheme.current
        // Indicators are transparent, so no underline shows; the container is the button
        // background in every state; disabled text is at 0.5 alpha and an unfocused label at 0.7.
        return TextFieldDefaults.colors(
            focusedTextColor = scheme.text,
            unfocusedTextColor = scheme.text,
            disabledTextColor = scheme.text.copy(alpha = 0.5f),
            focusedContainerColor = scheme.buttonBackground,
            unfocusedContainerColor = scheme.buttonBackground,
            disabledContainerColor = scheme.buttonBackground,
            cursorColor = scheme.accent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = scheme.text,
            unfocusedLabelColor = scheme.text.copy(alpha = 0.7f),
        )
    }
}
