package uk.co.valroro.compose.atom

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The line heights are literal sp values, so the magic-number check is suppressed.
 */
@Suppress("MagicNumber")
object TextStyleTokens {

    /**
     * Each extension copies the receiver and replaces only fontSize and lineHeight, so weight,
     * family and colour come from the caller's style. Most heights are size × ratio, e.g. 18 × 1.5
     * = 27.
     */
    fun TextStyle.headlineStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize18(),
            lineHeight = 27.sp
        )
    }

    fun TextStyle.titleStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize16(),
            lineHeight = 24.sp
        )
    }

    /**
     * 16.9 = 13 × 1.3. A new font size needs a new line height.
     */
    fun TextStyle.labelLargeStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize13(),
            lineHeight = 16.9.sp
        )
    }

    fun TextStyle.labelSmallStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize12(),
            lineHeight = 15.6.sp
        )
    }

    fun TextStyle.bodyMediumStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize14(),
            lineHeight = 18.2.sp
        )
    }

    /**
     * 42.04 is about 1.24 × 34, a ratio no other style uses.
     */
    fun TextStyle.displayStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize34(),
            lineHeight = 42.04.sp
        )
    }

    fun TextStyle.bodySmallStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize15(),
            lineHeight = 22.5.sp
        )
    }

    fun TextStyle.titleLargeStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize28(),
            lineHeight = 36.4.sp
        )
    }

    fun TextStyle.titleMediumStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize22(),
            lineHeight = 30.76.sp
        )
    }

    fun TextStyle.bodyLargeStyle(): TextStyle {
        return copy(
            fontSize = TypeScaleTokens.getTextSize20(),
            lineHeight = 28.88.sp
        )
    }
}
