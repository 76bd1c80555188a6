/*
 * Registers two color overrides for BadgeView under badgeViewStyle: badgeContentTint becomes the
 * content tint and cardBackgroundColor the card background. The private extensions only pass the
 * resolved color on to BadgeView's own setters.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.badge.BadgeView

fun OverrideScope.overrideBadgeView() {
    entries.add(
        ResourceEntry(
            BadgeView::class.java,
            R.attr.badgeContentTint,
            R.attr.badgeViewStyle
        ) { view, _, color ->
            view.applyContentTint(color)
        }
    )

    entries.add(
        ResourceEntry(
            BadgeView::class.java,
            R.attr.cardBackgroundColor,
            R.attr.badgeViewStyle
        ) { view, _, color ->
            view.applyCardBackgroundColor(color)
        }
    )
}

private fun BadgeView.applyContentTint(@ColorInt color: Int) = setContentTint(color)

private fun BadgeView.applyCardBackgroundColor(@ColorInt color: Int) = setCardBackgroundColor(color)
