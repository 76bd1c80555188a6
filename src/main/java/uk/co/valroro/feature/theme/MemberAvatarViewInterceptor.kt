/*
 * Adds two NestedResourceEntry records for MemberAvatarView. Each points at a nested style
 * attribute, either the placeholder style or the badge style. That attribute is taken from the
 * view's own style or from memberAvatarViewStyle, and the colors resolved from the nested style
 * are then applied. A setter is skipped whenever resolveColor returns null, so the view keeps its
 * existing value.
 */
package uk.co.valroro.feature.theme

import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.member.MemberAvatarView

private fun applyPlaceholderStyle(view: MemberAvatarView, nestedStyle: NestedStyle) {
    nestedStyle.resolveColor(R.attr.avatarPlaceholderTint)?.let { view.setPlaceholderTint(it) }
    nestedStyle.resolveColor(R.attr.avatarPlaceholderBackgroundTint)?.let { view.setPlaceholderBackgroundTint(it) }
}

private fun applyBadgeStyle(view: MemberAvatarView, nestedStyle: NestedStyle) {
    nestedStyle.resolveColor(R.attr.avatarBadgeContentTint)?.let { view.setBadgeContentTint(it) }
    // The badge background comes from the cardBackgroundColor attribute inside the badge style.
    nestedStyle.resolveColor(R.attr.cardBackgroundColor)?.let { view.setBadgeBackgroundTint(it) }
}

fun NestedStyleOverrideScope.overrideMemberAvatarView() {
    entries.add(
        NestedResourceEntry(
            expectedType = MemberAvatarView::class.java,
            targetResourceId = R.attr.avatarPlaceholderStyle,
            defStyleAttr = R.attr.memberAvatarViewStyle,
            modify = ::applyPlaceholderStyle
        )
    )

    entries.add(
        NestedResourceEntry(
            expectedType = MemberAvatarView::class.java,
            targetResourceId = R.attr.avatarBadgeStyle,
            defStyleAttr = R.attr.memberAvatarViewStyle,
            modify = ::applyBadgeStyle
        )
    )
}
