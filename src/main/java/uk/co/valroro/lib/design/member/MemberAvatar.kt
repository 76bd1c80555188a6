package uk.co.valroro.lib.design.member

import uk.co.valroro.feature.image.domain.Image

/** What a member's avatar shows: the picture (or the name's initial) and an optional badge. */
data class MemberAvatar(
    val userId: String,
    val name: String?,
    val avatarImage: Image?,
    val badgeImage: Image? = null,
    val badgeName: String? = null,
    val isAdmin: Boolean = false
)
