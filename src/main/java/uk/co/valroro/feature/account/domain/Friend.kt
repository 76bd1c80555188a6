package uk.co.valroro.feature.account.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/**
 * Another member as lists, profiles and chats show them; FriendMapper builds it from the API.
 */
data class Friend(
    val id: String,
    val displayName: String,
    val avatar: Image? = null,
    val isVerified: Boolean = false,
    val isFriend: Boolean = false,
    val isBlocked: Boolean = false,
    val isMessengerActive: Boolean = false,
    val showFrame: Boolean = false,
    val relationship: Relationship = Relationship.NONE,
    val username: String = "",
    val badges: List<Badge> = emptyList(),
    val acceptsMessages: Boolean = false,
    val customValues: List<CustomValue> = emptyList(),
    // The profile header's numbers.
    val followersCount: Int = 0,
    val followingCount: Int = 0,
    val postsCount: Int = 0,
) {
    /** The member's custom field values, as profile widgets read them. */
    fun fieldsMap(): List<CustomValue> = customValues

    val name: String get() = displayName
    val fullname: String get() = displayName
    val image: Image? get() = avatar

    /** One page of members from a search. */
    data class Page(
        val friends: List<Friend>,
        val meta: PaginationMeta,
    )
}
