/*
 * Models member directory rows as either a header text or a member entry, each with an identifier
 * that the diff callback uses to match rows across list updates. The Factory turns a
 * MembersSearchResponse into rows. createWithHeader yields a header followed by the response's
 * members, and combineWithCached appends the response's members after an existing list without
 * adding a header. ItemCallback matches rows by identifier and compares their contents by
 * data-class equality.
 */
package uk.co.valroro.feature.member.ui.directory

import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.design.member.MemberAvatar

sealed class MemberDirectoryListItem(
    val identifier: String,
) {
    /**
     * The message doubles as the identifier, so two headers with equal text count as the same row.
     */
    data class Header(val message: String) : MemberDirectoryListItem(message)

    /**
     * Identity comes from friend.id, so the same friend appearing twice shares one identifier.
     */
    data class Member(
        val friend: Friend,
        val memberAvatar: MemberAvatar,
        val title: String,
        val subtitle: String?,
    ) : MemberDirectoryListItem(friend.id)

    class Factory @Inject constructor() {
        fun createWithHeader(response: MembersSearchResponse): List<MemberDirectoryListItem> {
            val memberItems = response.results().items

            // An empty result yields no rows at all, not even the header.
            return if (memberItems.isNotEmpty()) {
                val headerList = listOf(Header(response.headerMessage()))
                val memberList = memberItems.toListItems()
                listOf(headerList, memberList).flatten()
            } else {
                emptyList()
            }
        }

        fun combineWithCached(
            response: MembersSearchResponse,
            cachedItems: List<MemberDirectoryListItem>,
        ): List<MemberDirectoryListItem> {
            val memberItems = response.results().items
            val memberList = memberItems.toListItems()

            // No de-duplication happens: a member already in cachedItems is appended again. An
            // empty response returns a copy of the cached rows.
            return listOf(cachedItems, memberList).flatten()
        }

        private fun List<MembersSearchItem>.toListItems(): List<MemberDirectoryListItem> =
            this.map { it.toListItem() }

        private fun MembersSearchItem.toListItem(): MemberDirectoryListItem {
            val friendDetails = this.friend()
            // Only the first badge is used. If that badge has no original icon url, the avatar
            // gets no badge image, but badgeName is still taken from the badge.
            val badge = friendDetails.badges.firstOrNull()
            val icon = badge?.iconOriginalUrl
            val badgeIcon = if (badge != null && icon != null) Image.fromUrl(icon) else null
            val title = this.title()
            val subtitle = this.subtitle()

            return MemberDirectoryListItem.Member(
                friend = friendDetails,
                memberAvatar = MemberAvatar(
                    userId = friendDetails.id,
                    name = friendDetails.displayName,
                    avatarImage = friendDetails.avatar,
                    badgeImage = badgeIcon,
                    badgeName = badge?.name,
                ),
                title = title,
                subtitle = subtitle,
            )
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<MemberDirectoryListItem>() {
        override fun areItemsTheSame(
            oldItem: MemberDirectoryListItem,
            newItem: MemberDirectoryListItem,
        ): Boolean {
            // Only identifiers are compared, regardless of subclass.
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(
            oldItem: MemberDirectoryListItem,
            newItem: MemberDirectoryListItem,
        ): Boolean {
            // Data-class equality covers every constructor field, so a change to the title,
            // subtitle, avatar or friend counts as changed content and causes a rebind.
            return oldItem == newItem
        }
    }
}
