/*
 * Wraps an Account as an AvatarGroupMember that is never highlighted and is named by its display
 * name, or "Unknown" when that is null.
 */
package uk.co.valroro.feature.post.ui.home

import uk.co.valroro.compose.organism.AvatarGroupMember
import uk.co.valroro.feature.account.domain.Account

internal class EventAttendee(
    private val account: Account,
) : AvatarGroupMember {
    override val isHighlighted: Boolean
        get() = false

    override val name: String
        get() = account.displayNameOrNull() ?: "Unknown"

    /**
     * Null when the account has no avatar or findVersionAtLeast returns no version for this width
     * and height.
     */
    override fun labelForSize(width: Float, height: Float): String? = account
        .avatar
        ?.let { image ->
            image
                .findVersionAtLeast(width, height)
                ?.getDisplayUrl()
        }
}
