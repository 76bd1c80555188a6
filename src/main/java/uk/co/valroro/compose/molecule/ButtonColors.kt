/*
 * Holds the enabled and disabled container and content colors of a button. It copies them field
 * for field to and from Material 3's ButtonColors, so a round trip through from and
 * toMaterial3ButtonColors keeps all four colors.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color
) {
    /**
     * Builds a new Material 3 instance each time it is called; nothing is cached.
     */
    fun toMaterial3ButtonColors(): androidx.compose.material3.ButtonColors {
        return androidx.compose.material3.ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }
    
    companion object {
        /**
         * ButtonDefaults builds its colors in Material form and wraps them through this function.
         */
        fun from(materialColors: androidx.compose.material3.ButtonColors): ButtonColors {
            return ButtonColors(
                containerColor = materialColors.containerColor,
                contentColor = materialColors.contentColor,
                disabledContainerColor = materialColors.disabledContainerColor,
                disabledContentColor = materialColors.disabledContentColor
            )
        }
    }
}
