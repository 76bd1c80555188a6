package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours that do not follow the theme's colour family.
 */
object ColorTokens {
    /** Background of success snackbars. */
    val success: Color = Color(0xFF46C465)

    /** Background of error snackbars. */
    val error: Color = Color(0xFFE72A00)

    /** Error state of fields (outline, supporting text, icons). */
    @get:JvmName("getErrorColor")
    val Error: Color = Color(0xFFE72A00)

    /** Status dot of the livestream banner. */
    val statusIndicator: Color = Color(0xFFE72A00)

    /** Secondary text, e.g. the empty-state hint under a list. */
    val TextSecondary: Color = Color(0xFF757575)

    /** Black in light and dark themes alike. */
    val alwaysBlack: Color = Color.Black

    /** Circle behind an avatar that failed to load. */
    fun placeholderBackground(): Color = Color(0xFFE0E0E0)
}
