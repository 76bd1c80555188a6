/*
 * Sets the card's stroke to a density-scaled width when hasStroke is true, and to zero when it is
 * false.
 */
package uk.co.valroro.theme.widget.layout

import androidx.compose.ui.unit.Density
import androidx.media3.common.util.i
import com.google.android.material.card.MaterialCardView

fun MaterialCardView.applyCardStroke(hasStroke: Boolean){
    val widthPixels = i.dpToPx(1, Density(context))
    val strokeWidth = if (hasStroke) widthPixels else 0
    setStrokeWidth(strokeWidth)
}
