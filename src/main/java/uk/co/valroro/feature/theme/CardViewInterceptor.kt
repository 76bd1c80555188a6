/*
 * Registers two color overrides: the stroke color of MaterialCardView and the background color of
 * CardView. Each lambda passes the resolved color int to a private setter.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.google.android.material.R as MaterialR
import com.google.android.material.card.MaterialCardView

fun OverrideScope.registerCardOverrides() {

    entries += ResourceEntry(
        MaterialCardView::class.java,
        MaterialR.attr.strokeColor,
        null
    ) { materialCardView, _, color -> materialCardView.applyCardStrokeColor(color) }

    entries += ResourceEntry(
        CardView::class.java,
        R.attr.cardBackgroundColor,
        null
    ) { cardView, _, color -> cardView.applyCardBackgroundColor(color) }
}

private fun MaterialCardView.applyCardStrokeColor(@ColorInt color: Int) {
    strokeColor = color
}

/**
 * MaterialCardView extends CardView, so this setter also applies to Material cards.
 */
private fun CardView.applyCardBackgroundColor(@ColorInt color: Int) {
    setCardBackgroundColor(color)
}
