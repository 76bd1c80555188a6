package uk.co.valroro.feature.message.data

import uk.co.valroro.feature.account.domain.Friend

data class ConversationMembership(
    val user: Friend,
    private val lastReadMessageId: String? = null,
    private val blocked: Boolean = false,
    private val blockable: Boolean = false
) {

    val userValue: Friend
        get() = user

    val lastReadMessageIdValue: String?
        get() = lastReadMessageId

    val isBlockedState: Boolean
        get() = blocked

    val canBeBlocked: Boolean
        get() = blockable
}
