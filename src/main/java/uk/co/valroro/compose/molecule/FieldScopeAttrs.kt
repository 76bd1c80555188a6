/*
 * Bundles a field's enabled, focused and error flags with the text style and colors it draws with.
 * create fills the last two from the composition: the ambient text style and
 * FieldDefaults.fieldColors.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class FieldScopeAttrs(
    val enabled: Boolean = true,
    val focused: Boolean = false,
    val error: Boolean = false,
    val textStyle: TextStyle,
    val colors: FieldColors
) {
    companion object {
        /**
         * Must run in composition because its defaults read LocalTextStyle and the field colors;
         * the constructor has no defaults for those two.
         */
        @Composable
        fun create(
            enabled: Boolean = true,
            focused: Boolean = false,
            error: Boolean = false,
            textStyle: TextStyle = LocalTextStyle.current,
            colors: FieldColors = FieldDefaults.fieldColors()
        ): FieldScopeAttrs {
            return FieldScopeAttrs(
                enabled = enabled,
                focused = focused,
                error = error,
                textStyle = textStyle,
                colors = colors
            )
        }
    }
}
