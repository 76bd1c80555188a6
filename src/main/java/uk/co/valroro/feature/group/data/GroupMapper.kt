/*
 * Turns the API's GroupDto into the domain Group. The slug becomes the id, absent flags and counts
 * get fixed fallbacks, string codes become enums, and both images go through ImageMapper.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.data.ImageMapper

class GroupMapper @Inject constructor(private val imageMapper: ImageMapper) {

    /**
     * A group without a slug maps to null. Absent values take Group's defaults; unknown enum
     * values map to null.
     */
    fun map(dto: GroupDto): Group? {
        // The slug is the only required field. Callers that use mapNotNull, such as
        // NetworkGetGroups, drop a group without one.
        val slug = dto.slug ?: return null
        // PostingPermission and UserRole match constant names ignoring case. MembershipType,
        // LayoutType and UserMembership go through fromValue. Layout falls back to CLASSIC, so
        // "IMMERSIVE" gives IMMERSIVE and "grid" gives CLASSIC. Membership status falls back to
        // NOT_MEMBER. A missing count gives 0. Hottest filter, members viewable, commenting and
        // sharing fall back to true. Image default and both highlights fall back to false.
        return Group(
            id = slug,
            name = dto.name,
            membershipType = dto.membershipType?.let(MembershipType::fromValue),
            postingPermission = dto.postingPermission?.let { value ->
                PostingPermission.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            },
            hottestFilterEnabled = dto.hottestFilterEnabled ?: true,
            membersCount = dto.membersCount ?: 0,
            userRole = dto.userRole?.let { value ->
                UserRole.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            },
            description = dto.description,
            layout = LayoutType.fromValue(dto.layout) ?: LayoutType.CLASSIC,
            image = dto.image?.let(imageMapper::toImage),
            headerImage = dto.headerImage?.let(imageMapper::toImage),
            membershipStatus = UserMembership.fromValue(dto.membershipStatus) ?: UserMembership.NOT_MEMBER,
            membersViewable = dto.membersViewable ?: true,
            imageDefault = dto.imageDefault ?: false,
            commentingEnabled = dto.commentingEnabled ?: true,
            sharingEnabled = dto.sharingEnabled ?: true,
            highlightAdmins = dto.highlightAdmins ?: false,
            highlightNewMembers = dto.highlightNewMembers ?: false,
        )
    }
}
