/*
 * Feeds NetworkSearchGroups three fixed group sources and checks the merged search result. The
 * query matches regardless of case, a group found in several sources appears only once, and
 * membership comes from the account's groups.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

class NetworkSearchGroupsTest {

    private fun page(vararg groups: Group) = Observable.just(Page(groups.toList(), PaginationMeta()))

    private val search = NetworkSearchGroups(
        observeGroups = ObserveGroups { page(Group("1", "Runners"), Group("3", "Cyclists")) },
        observeAvailableGroups = ObserveAvailableGroups { page(Group("2", "Running club")) },
        observeAccountGroups = ObserveAccountGroups { page(Group("1", "Runners")) },
    )

    @Test
    fun allGroupsAreMergedByIdAndTheAccountsOnesAreMarkedMember() {
        val found = search.searchGroups("RUN", GroupFilter.ALL).blockingGet()

        // Cyclists does not match RUN. Group 1 comes from both the all-groups and the account
        // sources, yet it is listed once, after the available group 2.
        assertEquals(listOf("2", "1"), found.map { it.id })
        assertEquals(listOf(UserMembership.NOT_MEMBER, UserMembership.MEMBER), found.map { it.membershipStatus })
    }
}
