package uk.co.valroro.feature.component

import android.graphics.Rect

/**
 * Where the premium marks go on an image of [width] by [height]: the badge sits in the top-right
 * corner, the lock in the centre, and the premium icon inside the badge. Sizes follow the shorter
 * side, so the marks keep their shape on any image.
 */
class PremiumRects(width: Int, height: Int) {

    private val side = minOf(width, height) / SIDE_FRACTION
    private val margin = side / MARGIN_FRACTION

    val badgeRect: Rect = Rect(width - margin - side, margin, width - margin, margin + side)

    val lockRect: Rect = Rect(
        (width - side) / 2,
        (height - side) / 2,
        (width + side) / 2,
        (height + side) / 2,
    )

    /** The premium icon's place inside the badge. */
    fun iconRect(): Rect {
        val inset = side / ICON_INSET_FRACTION
        return Rect(badgeRect.left + inset, badgeRect.top + inset, badgeRect.right - inset, badgeRect.bottom - inset)
    }

    private companion object {
        const val SIDE_FRACTION = 4
        const val MARGIN_FRACTION = 4
        const val ICON_INSET_FRACTION = 5
    }
}
