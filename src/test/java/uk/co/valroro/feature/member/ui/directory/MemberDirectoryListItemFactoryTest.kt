/*
 * Exercises MemberDirectoryListItem.Factory.createWithHeader without Android. page wraps friends
 * into a MembersSearchResponse whose header text counts them, and the tests inspect the rows that
 * come back.
 */
package uk.co.valroro.feature.member.ui.directory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.BadgeIcon
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/** The directory's rows: no lone header for an empty page; a member's badge is its first one. */
class MemberDirectoryListItemFactoryTest {

    private val factory = MemberDirectoryListItem.Factory()

    /**
     * Each search item reuses the friend's display name and passes null as its third value, and
     * pagination keeps its defaults.
     */
    private fun page(vararg friends: Friend) = MembersSearchResponse(
        items = friends.map { MembersSearchItem(it, it.displayName, null) },
        headerMessage = "${friends.size} members",
        pagination = PaginationMeta(),
    )

    @Test
    fun anEmptyPageGivesNoRowsAtAll() {
        // page() still supplies a header message of 0 members here, yet the result must be empty.
        assertTrue(factory.createWithHeader(page()).isEmpty())
    }

    @Test
    fun aMembersAvatarCarriesItsFirstBadgeAndOnlyAnIconThatBadgeHas() {
        val withIcon = Friend(
            id = "1", displayName = "Ann",
            badges = listOf(Badge(iconUrl = BadgeIcon("https://cdn.example/top.png"), name = "Top"), Badge(name = "Second")),
        )
        val withoutIcon = Friend(id = "2", displayName = "Ben", badges = listOf(Badge(name = "Plain")))

        // drop(1) removes the header row, and the cast fails the test if any later row is not a
        // Member.
        val members = factory.createWithHeader(page(withIcon, withoutIcon)).drop(1)
            .map { (it as MemberDirectoryListItem.Member).memberAvatar }

        // The first friend's first badge has an icon, so both the name and the image come from it,
        // and the second badge is ignored.
        assertEquals("Top", members[0].badgeName)
        assertEquals(Image.fromUrl("https://cdn.example/top.png"), members[0].badgeImage)
        // The second friend's only badge has no icon, so its image stays null rather than being
        // taken from another badge.
        assertEquals("Plain", members[1].badgeName)
        assertNull(members[1].badgeImage)
    }
}
