/*
 * Pairs a friend with a messaging flag, taking its entity id from that friend.
 */
package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class FriendContext(
    val friend: Friend,
    val friendsMessagingEnabled: Boolean,
) : WithEntityId {
    override val id: String get() = friend.id
}
