package uk.co.valroro.feature.account.domain

import uk.co.valroro.feature.image.domain.Image

/**
 * The signed-in user's account, as AccountMapper builds it from the API (fields in its order).
 */
data class Account(
    val id: String,
    val email: String,
    val displayName: String,
    val relationship: Relationship,
    val role: RoleType,
    val avatar: Image?,
    val bio: String?,
    val isVerified: Boolean,
    val permissions: List<String>,
    val hasPassword: Boolean,
    val isAdmin: Boolean,
    val isModerator: Boolean,
    val isBanned: Boolean,
    val isMuted: Boolean,
    val customValues: List<CustomValue>,
    val onboardingCompleted: Boolean,
    val agreedLegal: AgreedLegal?,
    val isPrivate: Boolean,
    val postsCount: Int,
    val friendsCount: Int,
    val followingCount: Int,
    val followersCount: Int,
    val emailConfirmed: Boolean = false,
    /** The ids of the groups this member belongs to. */
    val groupIds: List<String> = emptyList(),
    /** The member's @-name, shown under the display name. */
    val username: String = "",
) {
    val fullName: String get() = displayName
    val avatarImage: Image? get() = avatar
    val customFieldValues: List<CustomValue> get() = customValues

    fun fullName(): String = displayName
    fun displayNameOrNull(): String? = displayName.ifEmpty { null }
    fun hasConfirmedEmail(): Boolean = emailConfirmed
    fun posts(): Int = postsCount
    fun followers(): Int = followersCount
    fun following(): Int = followingCount

    companion object {
        /** The account of a user who is not signed in: no id, no name, no rights. */
        val anonymous: Account = Account(
            id = "",
            email = "",
            displayName = "",
            relationship = Relationship.NONE,
            role = RoleType.USER,
            avatar = null,
            bio = null,
            isVerified = false,
            permissions = emptyList(),
            hasPassword = false,
            isAdmin = false,
            isModerator = false,
            isBanned = false,
            isMuted = false,
            customValues = emptyList(),
            onboardingCompleted = false,
            agreedLegal = null,
            isPrivate = false,
            postsCount = 0,
            friendsCount = 0,
            followingCount = 0,
            followersCount = 0,
        )

        fun empty(): Account = anonymous
    }
}
