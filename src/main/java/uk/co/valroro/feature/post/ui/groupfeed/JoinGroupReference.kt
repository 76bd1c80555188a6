/*
 * Adapts a members repository into a function that joins the group with the given key, as a
 * Completable.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import io.reactivex.Completable

import uk.co.valroro.feature.group.domain.MembersRepository

internal class JoinGroupReference(
    private val repository: MembersRepository,
) : (String) -> Completable {

    override fun invoke(groupKey: String) = repository.joinGroup(groupKey)
}
