/*
 * Holds one group's settings together with the viewing user's role and membership in it, and
 * derives posting rights, visibility and layout checks from those fields. The predicates read only
 * the constructor values, so a copy with changed fields is needed to reflect any change.
 * isHottestFilterActive builds on isPublic, isMandatory and isMember.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.image.domain.Image

data class Group @JvmOverloads constructor(
        override val id: String,
        val name: String? = null,
        val membershipType: MembershipType? = MembershipType.SECRET,
        val postingPermission: PostingPermission? = PostingPermission.ADMIN,
        val hottestFilterEnabled: Boolean = true,
        val membersCount: Int = 0,
        val userRole: UserRole? = UserRole.USER,
        val description: String? = "",
        val layout: LayoutType? = LayoutType.CLASSIC,
        val image: Image? = null,
        val headerImage: Image? = null,
        val membershipStatus: UserMembership? = UserMembership.NOT_MEMBER,
        val membersViewable: Boolean = true,
        val imageDefault: Boolean = false,
        val commentingEnabled: Boolean = true,
        val sharingEnabled: Boolean = true,
        val highlightAdmins: Boolean = false,
        val highlightNewMembers: Boolean = false
) : WithEntityId {

    fun canPost(): Boolean {
        // Admins may post even when posting is not open to everyone; a null permission falls
        // through to the role check alone.
        return postingPermission == PostingPermission.EVERYONE || userRole == UserRole.ADMIN
    }

    // The filter only applies to groups the user can see the content of.
    fun isHottestFilterActive(): Boolean {
        // Example: an enabled, private group seen by a non-member gives false, while the same
        // group seen by a member gives true.
        return if (!hottestFilterEnabled) false else isPublic() || isMandatory() || isMember()
    }

    fun hasDefaultSmallImage(): Boolean {
        // Only the first entry of ascendingVersions is inspected; a missing image, an empty list
        // or a null url all give false.
        return image?.ascendingVersions?.getOrNull(0)?.url?.contains("default_group_small") ?: false
    }

    fun isAdmin(): Boolean {
        return userRole == UserRole.ADMIN
    }

    fun isImmersive(): Boolean {
        return layout == LayoutType.IMMERSIVE
    }

    fun isMandatory(): Boolean {
        return membershipType == MembershipType.MANDATORY
    }

    fun isMember(): Boolean {
        return membershipStatus == UserMembership.MEMBER
    }

    fun isPrivate(): Boolean {
        return membershipType == MembershipType.PRIVATE
    }

    fun isPublic(): Boolean {
        return membershipType == MembershipType.PUBLIC
    }

    fun isSecret(): Boolean {
        return membershipType == MembershipType.SECRET
    }

}
