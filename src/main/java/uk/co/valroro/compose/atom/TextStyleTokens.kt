/*
 * Builds text styles by copying a caller's TextStyle and replacing only its font size, taken from
 * TypeScaleTokens, and its line height. All other attributes pass through unchanged, and the
 * argument itself is left untouched.
 */
package uk.co.valroro.compose.atom

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The suppression covers the literal sp line heights written inline in each function.
 */
@Suppress("MagicNumber")
object TextStyleTokens {

    /**
     * 18sp text on a 27sp line gives a 1.5 ratio, which titleStyle and bodySmallStyle also use.
     */
    fun headlineStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize18,
            lineHeight = 27.sp
        )
    }

    fun titleStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize16,
            lineHeight = 24.sp
        )
    }

    /**
     * 13sp on 16.9sp is 1.3 times the size, the same ratio as labelSmall, bodyMedium and
     * titleLarge.
     */
    fun labelLargeStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize13,
            lineHeight = 16.9.sp
        )
    }

    fun labelSmallStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize12,
            lineHeight = 15.6.sp
        )
    }

    fun bodyMediumStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize14,
            lineHeight = 18.2.sp
        )
    }

    /**
     * 34sp on 42.04sp is about 1.24 times the size; both values are in sp, so they scale together
     * with the user's font setting.
     */
    fun displayStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize34,
            lineHeight = 42.04.sp
        )
    }

    fun bodySmallStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize15,
            lineHeight = 22.5.sp
        )
    }

    fun titleLargeStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize28,
            lineHeight = 36.4.sp
        )
    }

    fun titleMediumStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize22,
            lineHeight = 30.76.sp
        )
    }

    fun bodyLargeStyle(style: TextStyle): TextStyle {
        return style.copy(
            fontSize = TypeScaleTokens.textSize20,
            lineHeight = 28.88.sp
        )
    }
}
