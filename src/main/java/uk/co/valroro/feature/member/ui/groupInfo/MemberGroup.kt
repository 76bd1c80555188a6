/*
 * Builds the display model for one member section: a count title in singular or plural form,
 * avatar cells made from one page of Friend records, the total count, and the MembersType. The
 * Factory's four builders differ only in string resources and type, and each leaves groupKey null
 * for the caller to fill in with copy. toOpenMembersData projects a section into the arguments for
 * opening its full list. A file-private Friend extension turns each friend into a cell, using its
 * first badge if it has one.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.app.Application
import androidx.annotation.StringRes
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.resources.R

/**
 * cells holds only one page, so totalCount can be larger than cells.size.
 */
data class MemberGroup(
    val groupKey: String? = null,
    val title: String,
    val cells: List<MembersGroupView.Cell>,
    val totalCount: Int,
    val type: MembersFragment.MembersType
) {
    /**
     * id is groupKey as it stands, so it is null unless the caller copied a key in.
     */
    fun toOpenMembersData(): OpenMembersData {
        return OpenMembersData(
            id = groupKey,
            title = title,
            type = type
        )
    }

    /**
     * The Application is held only to resolve the count strings.
     */
    class Factory @Inject constructor(
        private val application: Application
    ) {

        // Almost no difference in admins or members lists.
        // Just the title and the type.

        /**
         * @param admins one page of admins list
         * @param totalCount total count of admins
         */
        fun createAdmins(
            admins: List<Friend>,
            totalCount: Int
        ): MemberGroup {
            // The title counts totalCount, not the page; for example, 20 admins with a page of 5
            // cells gets the plural text built from 20.
            val countText = getStringForCount(
                singular = R.string.admins_count_singular,
                plural = R.string.admins_count_plural,
                count = totalCount
            )
            return MemberGroup(
                title = countText,
                cells = admins.map { it.toGroupCellItem() },
                totalCount = totalCount,
                type = MembersFragment.MembersType.ADMINS
            )
        }

        /**
         * @param members one page of members list
         * @param totalCount total count of members
         */
        fun createGroupMembers(
            members: List<Friend>,
            totalCount: Int
        ): MemberGroup {
            val countText = getStringForCount(
                singular = R.string.members_count_singular,
                plural = R.string.members_count_plural,
                count = totalCount
            )
            return MemberGroup(
                title = countText,
                cells = members.map { it.toGroupCellItem() },
                totalCount = totalCount,
                type = MembersFragment.MembersType.GROUP
            )
        }

        /**
         * @param newMembers one page of new members list
         * @param totalCount total count of new members
         */
        fun createGroupNewMembers(
            newMembers: List<Friend>,
            totalCount: Int
        ): MemberGroup {
            val countText = getStringForCount(
                singular = R.string.new_members_count_singular,
                plural = R.string.new_members_count_plural,
                count = totalCount
            )
            return MemberGroup(
                title = countText,
                cells = newMembers.map { it.toGroupCellItem() },
                totalCount = totalCount,
                type = MembersFragment.MembersType.GROUP_NEW
            )
        }

        /**
         * Same shape as the other builders, but with the app-wide new-member strings and the
         * APP_NEW type.
         */
        fun createAppNewMembers(
            newMembers: List<Friend>,
            totalCount: Int
        ): MemberGroup {
            val countText = getStringForCount(
                singular = R.string.app_new_members_count_singular,
                plural = R.string.app_new_members_count_plural,
                count = totalCount
            )
            return MemberGroup(
                title = countText,
                cells = newMembers.map { it.toGroupCellItem() },
                totalCount = totalCount,
                type = MembersFragment.MembersType.APP_NEW
            )
        }

        private fun getStringForCount(
            @StringRes singular: Int,
            @StringRes plural: Int,
            count: Int
        ): String {
            // Only exactly 1 picks the singular resource, so 0 and any other count use the plural
            // one.
            val id = if (count == 1) singular else plural
            val formatted = LargeNumbersFormatter.format(count)
            // The formatted count fills the string resource's format argument.
            return application.getString(id, formatted)
        }
    }
}

private fun Friend.toGroupCellItem(): MembersGroupView.Cell {
    // getOrNull means a friend with no badges gets a null badge image and name instead of an
    // exception.
    val badge = badges.getOrNull(0)

    val avatarModel = MemberAvatar(
        userId = this.id,
        name = this.name,
        avatarImage = this.image,
        badgeImage = badge?.iconOriginalUrl?.let { Image.fromUrl(it) },
        badgeName = badge?.name
    )
    return MembersGroupView.Cell(
        id = this.id,
        label = this.name,
        avatar = avatarModel
    )
}
