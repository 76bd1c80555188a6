/*
 * Adapts a groups repository into a function that maps a string key to a Single fetching the
 * group's admin members with a total count.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import io.reactivex.Single

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GroupsRepository

internal class GetNewAdminsReference(
    private val repository: GroupsRepository,
) : (String) -> Single<FriendsWithTotalCount> {

    override fun invoke(p1: String) = repository.fetchGroupAdminMembers(p1)
}
