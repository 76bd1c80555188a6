/*
 * Answers group searches by taking one snapshot from the group streams and filtering it locally by
 * name; the query itself is never passed to any source. loadGroups chooses the source or sources
 * from GroupFilter, and mapList then keeps the groups whose name matches the query.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.group.domain.UserMembership

class NetworkSearchGroups @Inject constructor(
        private val observeGroups: ObserveGroups,
        private val observeAvailableGroups: ObserveAvailableGroups,
        private val observeAccountGroups: ObserveAccountGroups
) {

    /**
     * A blank query keeps every loaded group.
     */
    fun searchGroups(query: String, filter: GroupFilter): Single<List<Group>> {
        return loadGroups(filter)
                .map { groups ->
                    mapList(query, groups)
                }
    }

    private fun loadGroups(filter: GroupFilter): Single<List<Group>> {
        // These Singles are cold, so building both here only subscribes the ones the chosen filter
        // returns.
        val existingMemberships = observeAccountGroups.invoke()
                .take(1)
                .firstOrError()
                .map { it.items }
        val availableGroupsFlow = observeAvailableGroups.invoke()
                .take(1)
                .firstOrError()
                .map { it.items }

        return when (filter) {
            // Account groups are marked MEMBER whatever status they came with.
            GroupFilter.ACCOUNT -> existingMemberships.map { groups ->
                groups.map { it.copy(membershipStatus = UserMembership.MEMBER) }
            }
            GroupFilter.SUGGESTED -> availableGroupsFlow
            GroupFilter.ALL -> {
                val allGroupsFlow = observeGroups.invoke()
                        .take(1)
                        .firstOrError()
                        .map { it.items }

                // Merge all sources by id; groups the account belongs to are marked as member
                return Single.zip(
                    availableGroupsFlow,
                    existingMemberships,
                    allGroupsFlow
                ) { available, existing, all ->
                    val existingByGroupId = existing.associateBy { it.id }
                    // associateBy keeps the last group for each id, so the copy from all replaces
                    // those from available and existing. Key order follows first appearance, with
                    // available first. Example: id 5 in available and all keeps the copy from all,
                    // in available's position.
                    val combinedWithMembership = (available + existing + all)
                            .associateBy { it.id }
                            .values
                            .map { group ->
                                val hasMembership = existingByGroupId[group.id] != null
                                // Membership is restored from existing because the copy from all
                                // may have replaced the member copy; all other groups keep their
                                // own status.
                                if (hasMembership) group.copy(membershipStatus = UserMembership.MEMBER) else group
                            }
                    combinedWithMembership
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun mapList(query: String, groupList: List<Group>): List<Group> {
            // The match is a case-insensitive substring, so "bo" matches "Book Club". A null name
            // counts as "" and only passes a blank query.
            return groupList.filter { (query.isBlank() || (it.name ?: "").contains(query, ignoreCase = true)) }
        }
    }
}
