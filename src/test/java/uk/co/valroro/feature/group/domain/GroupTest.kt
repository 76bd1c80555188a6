/*
 * Tests Group's two permission checks by changing one field at a time from a fixed base group. The
 * hottest filter is active only when the user can see the group's content and the filter is
 * enabled, and admins may post even in admin-only groups.
 */
package uk.co.valroro.feature.group.domain

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.account.domain.UserRole

class GroupTest {

    @Test
    fun hottestFilterOnlyAppliesToGroupsWhoseContentTheUserCanSee() {
        val secret = Group("g", membershipType = MembershipType.SECRET, membershipStatus = UserMembership.NOT_MEMBER)
        // Secret and not a member: the content is hidden, so the filter is off.
        assertFalse(secret.isHottestFilterActive())
        assertTrue(secret.copy(membershipStatus = UserMembership.MEMBER).isHottestFilterActive())
        assertTrue(secret.copy(membershipType = MembershipType.PUBLIC).isHottestFilterActive())
        // Even in a public group the filter is off when it is disabled.
        assertFalse(secret.copy(membershipType = MembershipType.PUBLIC, hottestFilterEnabled = false).isHottestFilterActive())
    }

    @Test
    fun adminsMayPostWhateverThePermission() {
        val adminOnly = Group("g", postingPermission = PostingPermission.ADMIN, userRole = UserRole.USER)
        // An ordinary user may not post in an admin-only group, but the admin role or an everyone
        // permission allows it.
        assertFalse(adminOnly.canPost())
        assertTrue(adminOnly.copy(userRole = UserRole.ADMIN).canPost())
        assertTrue(adminOnly.copy(postingPermission = PostingPermission.EVERYONE).canPost())
    }
}
