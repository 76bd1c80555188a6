package uk.co.valroro.feature.attachment.ui

import android.content.res.ColorStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.theme.ThemeColor
import kotlin.math.roundToInt

/**
 * Helpers for applying common theme-based styling to attachment card views.
 */
object AttachmentCardStyles {

    /**
     * Alpha on the 0..255 scale, so 51 gives the stroke about 20% opacity (51 / 255 = 0.2).
     */
    private const val STROKE_ALPHA = 51.0

    /**
     * Applies standard styling (background color, elevation, and stroke) to the card.
     */
    fun MaterialCardView.applyStyle() {
        setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(context))
        cardElevation = 0f
        // The width is 1dp converted to whole pixels, so a density of 3 gives a 3px stroke.
        strokeWidth = with(Density(context)) { 1.dp.roundToPx() }
        strokeColor = ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(context))
            .withAlpha(STROKE_ALPHA.roundToInt())
            .defaultColor
    }
}
