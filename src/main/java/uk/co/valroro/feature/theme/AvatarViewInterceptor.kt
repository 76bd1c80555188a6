/*
 * Registers two color overrides for AvatarView, both resolved through avatarViewStyle. One sets
 * the placeholder tint and the other the placeholder background tint. Each entry receives the
 * resolved color and writes it straight to the matching AvatarView property.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.avatar.AvatarView

fun OverrideScope.overrideAvatarView() {
    entries.add(
        ResourceEntry(
            AvatarView::class.java,
            R.attr.avatarPlaceholderTint,
            R.attr.avatarViewStyle
        ) { view, _, color ->
            view.applyPlaceholderTint(color)
        }
    )

    entries.add(
        ResourceEntry(
            AvatarView::class.java,
            R.attr.avatarPlaceholderBackgroundTint,
            R.attr.avatarViewStyle
        ) { view, _, color ->
            view.applyPlaceholderBackgroundTint(color)
        }
    )
}

private fun AvatarView.applyPlaceholderTint(@ColorInt color: Int) {
    placeholderTint = color
}

private fun AvatarView.applyPlaceholderBackgroundTint(@ColorInt color: Int) {
    placeholderBackgroundTint = color
}
