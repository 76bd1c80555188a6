package uk.co.valroro.feature.message.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship

data class Conversation(
    override val id: String,
    val name: String = "",
    private val locked: Boolean = false,
    private val archived: Boolean = false,
    private val standalone: Boolean = false,
    private val leavable: Boolean = false,
    val memberships: List<ConversationMembership> = emptyList(),
    private val lastMessage: ConversationMessage? = null,
    val creator: Friend,
    private val updatesChannel: String? = null
) : WithEntityId {
    private val membershipsByUserId by lazy { memberships.associateBy { it.userValue.id } }

    val updatesChannelOrNull: String? get() = updatesChannel

    val membershipList: List<ConversationMembership>
        get() = memberships

    val lastMessageValue: ConversationMessage?
        get() = lastMessage

    // Unread when the last message is not the one the current user last read
    val isLastMessageUnread: Boolean
        get() = lastMessage != null
                && selfMembership != null
                && lastMessage.id != selfMembership?.lastReadMessageIdValue

    val creatorUser: Friend
        get() = creator

    val otherMemberships: List<ConversationMembership>
        get() = memberships.filterNot { it.userValue.relationship == Relationship.SELF }

    val firstOtherMembership: ConversationMembership?
        get() = otherMemberships.firstOrNull()

    val selfMembership: ConversationMembership?
        get() = memberships.filter { it.userValue.relationship == Relationship.SELF }.getOrNull(0)

    val otherMemberNames: CharSequence
        get() = otherMemberships.map { it.userValue.displayName }.distinct().joinToString(", ")

    val isStandalone: Boolean
        get() = standalone

    val isArchived: Boolean
        get() = archived

    val canLeave: Boolean
        get() = leavable

    fun isUserBlockable(userId: String): Boolean {
        val membership = membershipsByUserId[userId]

        return membership?.canBeBlocked ?: false && !(membership?.isBlockedState ?: false)
    }

    val isLocked: Boolean
        get() = locked
}
