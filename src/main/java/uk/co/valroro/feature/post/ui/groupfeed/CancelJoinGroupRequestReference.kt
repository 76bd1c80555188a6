/*
 * Adapts a members repository into a function that cancels membership of the group with the given
 * key, as a Completable.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import io.reactivex.Completable

import uk.co.valroro.feature.group.domain.MembersRepository

internal class CancelJoinGroupRequestReference(
    private val repository: MembersRepository,
) : (String) -> Completable {

    override fun invoke(groupKey: String) = repository.cancelMembership(groupKey)
}
