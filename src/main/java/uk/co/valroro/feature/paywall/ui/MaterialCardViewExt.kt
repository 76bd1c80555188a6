/*
 * Sets a card's stroke from a dp width. A selected card gets the colour and the scaled width; an
 * unselected card gets zero width and keeps its old colour.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.compose.ui.unit.Density
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

fun MaterialCardView.setStroke(
    @ColorInt strokeColor: Int,
    isSelected: Boolean,
    @Dimension(unit = Dimension.DP) strokeWidthDp: Int
) {
    val density = Density(context)
    val strokeWidthPx = density.density * strokeWidthDp

    // For example, 2 dp at density 2.75 gives 5.5, which rounds to 6 px.
    val strokeWidth = when {
        isSelected -> strokeWidthPx
        else -> density.density * 0
    }.roundToInt()

    if (isSelected) {
        this.strokeColor = strokeColor
    }
    this.strokeWidth = strokeWidth
}
