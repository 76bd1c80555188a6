/*
 * Models a chat as one of two sealed kinds and builds it from a Conversation and the signed-in
 * Account. Mapper.toChat turns the creator, the account and every membership into ChatMember
 * values through ChatMember.Mapper. It then picks GroupChat when the conversation is standalone
 * and OneOnOneChat otherwise, passing the archived, locked and leave flags straight through. Both
 * kinds get a block check that defers to the conversation through matchesMember, and the base
 * class adds derived flags and label truncation shared by both.
 */
package uk.co.valroro.feature.message.ui.chat

import javax.inject.Inject

import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.message.data.Conversation

sealed class Chat {
    abstract val name: String
    abstract val owner: ChatMember
    abstract val currentUser: ChatMember
    abstract val displayName: String
    abstract val participants: ImmutableList<ChatMember>
    abstract val isArchivedChat: Boolean

    abstract val canLeave: Boolean
    abstract val isReadOnly: Boolean

    abstract val blockPredicate: (String) -> Boolean

    val isArchivedState: Boolean
        get() = !isArchivedChat

    /**
     * Compares ids only, so a member with the owner's id counts as the owner even if its name or
     * avatar differs.
     */
    val isCurrentUserOwner: Boolean
        get() = owner.id == currentUser.id

    /**
     * Labels longer than MAX_LABEL_LENGTH are cut to that many characters and one ellipsis
     * character is appended: a 20-character label becomes 18 characters plus the ellipsis, 19 in
     * all, while an 18-character label is returned unchanged.
     */
    fun truncateLabel(label: String): String {
        return if (label.length > MAX_LABEL_LENGTH) {
            label.take(MAX_LABEL_LENGTH) + STRING_ELLIPSIS
        } else {
            label
        }
    }

    class Mapper @Inject constructor(
        private val chatMemberMapper: ChatMember.Mapper,
    ) {
        fun toChat(conversation: Conversation, account: Account): Chat {
            val owner = chatMemberMapper.fromFriend(conversation.creator)
            val currentUserChatMember = chatMemberMapper.fromAccount(account)

            // Every membership becomes a participant, including the current user's if the
            // conversation lists it; a membership whose user is null maps to the shared empty
            // member.
            val participantsList = conversation.memberships.map { member ->
                chatMemberMapper.fromFriend(member.user)
            }

            return if (conversation.isStandalone) {
                GroupChat(
                    chatName = conversation.name,
                    currentAccount = currentUserChatMember,
                    creator = owner,
                    members = ImmutableList(participantsList),
                    isArchived = conversation.isArchived,
                    isLocked = conversation.isLocked,
                    isLeavable = conversation.canLeave,
                    canBeBlocked = { matchesMember(conversation, it) },
                )
            } else {
                // A conversation with no other membership yields a null user here, which
                // fromFriend turns into the empty member rather than failing.
                val other = conversation.firstOtherMembership
                val otherChatMember = chatMemberMapper.fromFriend(other?.user)

                OneOnOneChat(
                    chatName = conversation.name,
                    currentAccount = currentUserChatMember,
                    creator = owner,
                    otherMember = otherChatMember,
                    members = ImmutableList(participantsList),
                    isArchived = conversation.isArchived,
                    isLocked = conversation.isLocked,
                    isLeavable = conversation.canLeave,
                    canBeBlocked = { matchesMember(conversation, it) },
                )
            }
        }

        /**
         * Uses the same creator mapping that toChat uses for the owner, for callers that need only
         * the creator.
         */
        fun creatorMember(conversation: Conversation) =
            chatMemberMapper.fromFriend(conversation.creator)

        /** The current user's own member in [conversation], as the author of messages sent here. */
        fun toSelfMember(conversation: Conversation) =
            chatMemberMapper.fromFriend(conversation.selfMembership?.user)

        companion object {
            /** Whether the member with [memberId] can be blocked in [conversation]; both chat kinds use it. */
            @JvmStatic
            fun matchesMember(conversation: Conversation, memberId: String): Boolean =
                conversation.isUserBlockable(memberId)
        }
    }

    private companion object {
        const val MAX_LABEL_LENGTH = 18
        const val STRING_ELLIPSIS = "\u2026"
    }
}
