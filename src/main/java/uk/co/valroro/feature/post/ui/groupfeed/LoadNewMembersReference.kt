/*
 * Adapts a groups repository into a function that maps a group key to a Single fetching the new
 * members with a total count.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import io.reactivex.Single

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GroupsRepository

internal class LoadNewMembersReference(
    private val repository: GroupsRepository,
) : (String) -> Single<FriendsWithTotalCount> {

    override fun invoke(groupKey: String) = repository.fetchGroupNewMembers(groupKey)
}
