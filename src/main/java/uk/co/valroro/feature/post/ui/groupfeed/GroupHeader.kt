/*
 * Builds an immutable display model for a group's header from a domain Group: title, member info
 * text, membership type and status, image URLs and two access flags. The companion's create is the
 * entry point. It picks the header and thumbnail image versions, derives the flags and builds the
 * info line through buildMemberText, which uses formatCount for the plural member count. Click
 * handlers are mutable lambdas that default to no-ops, so callers assign them after create
 * returns.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Density
import java.util.Locale
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.member.ui.groupInfo.MembershipTypeExt
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.resources.R

@Immutable
class GroupHeader(
    val title: String,
    val info: String,
    val membershipType: MembershipType,
    val membershipStatus: UserMembership,
    val largeImageUrl: String? = null,
    val thumbnailUrl: String? = null,
    @get:JvmName("isRestricted")
    val isRestricted: Boolean,
    @get:JvmName("isMember")
    val isMember: Boolean,
) {
    var onMembersClick: () -> Unit = {}
    var onInfoClick: () -> Unit = {}
    var onActionClick: () -> Unit = {}
    var onJoinClick: () -> Unit = {}
    var onLeaveClick: () -> Unit = {}
    var onCancelJoinClick: () -> Unit = {}

    /**
     * Membership types not listed here map to 0 rather than to a drawable.
     */
    @get:DrawableRes
    val membershipIcon: Int
        get() = when (membershipType) {
            MembershipType.SECRET -> R.drawable.f0
            MembershipType.MANDATORY -> R.drawable.c0
            MembershipType.PRIVATE -> R.drawable.d0
            MembershipType.PUBLIC -> R.drawable.e0
            else -> 0
        }

    /**
     * The label is lowercased in the default locale and then only its first character is
     * titlecased.
     */
    fun getMembershipLabel(context: Context): String {
        val locale = Locale.getDefault()
        return when (membershipType) {
            MembershipType.PRIVATE -> context.getString(R.string.La)
            else -> context.getString(R.string.O4)
        }
            .lowercase(locale)
            .replaceFirstChar { it.titlecase(locale) }
    }

    companion object {
        /**
         * Returns the "none" string only when count is zero and noneResId is 0 or more. Otherwise
         * the count is shortened by LargeNumbersFormatter and inserted into the quantity string
         * chosen for the raw count. With the default of -1, a zero count still gives the plural
         * text.
         */
        private fun formatCount(context: Context, resId: Int, count: Int, noneResId: Int = -1): String {
            return if (count == 0 && noneResId > -1) {
                context.getString(noneResId)
            } else {
                val numberString = LargeNumbersFormatter.format(count)
                String.format(context.resources.getQuantityText(resId, count).toString(), numberString)
            }
        }

        /**
         * With zero members, the text holds only the membership type string, which may be null.
         * Otherwise it combines type and count, or uses the count alone when the group has no
         * membership type.
         */
        private fun buildMemberText(group: Group, context: Context): String {
            val memberCount = formatCount(context, R.plurals.d, group.membersCount, R.string.q6)
            val membershipTypeString = group.membershipType?.let {
                context.resources.getString(with(MembershipTypeExt) { it.toStringRes() })
            }

            return if (group.membersCount == 0) {
                context.getString(R.string.j4, membershipTypeString)
            } else {
                membershipTypeString?.let {
                    context.getString(R.string.i4, membershipTypeString, memberCount)
                } ?: memberCount
            }
        }

        fun create(context: Context, group: Group): GroupHeader {
            val headerImage = group.headerImage?.versions?.get("group_header_large")?.getDisplayUrl()
            // Converts 80 dp to pixels, for example 240 at density 3. This is the target width
            // used when there is no group_small version.
            val maxPixelSize = Density(context).density * 80
            val thumbnailImage = group.image?.versions?.get("group_small") ?: group.image?.let {
                with(ImageExt) { it.findVersionForWidth(context, maxPixelSize.toFloat()) }
            }

            // True when the group is not public and the user does not belong to it.
            val isRestricted = !(group.isPublic() || group.isMember())

            val userMembership = group.membershipStatus ?: UserMembership.NOT_MEMBER
            // Needs both posting permission and MEMBER status. A missing status counts as
            // NOT_MEMBER, while a missing type falls back to SECRET.
            val isMember = group.canPost() && userMembership == UserMembership.MEMBER
            return GroupHeader(
                title = group.name ?: "",
                info = buildMemberText(group, context),
                membershipType = group.membershipType ?: MembershipType.SECRET,
                membershipStatus = userMembership,
                largeImageUrl = headerImage,
                thumbnailUrl = thumbnailImage?.getDisplayUrl(),
                isRestricted = isRestricted,
                isMember = isMember,
            )
        }
    }
}
