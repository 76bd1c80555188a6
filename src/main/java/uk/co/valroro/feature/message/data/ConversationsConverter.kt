package uk.co.valroro.feature.message.data

import javax.inject.Inject
import org.joda.time.DateTime
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class ConversationsConverter @Inject constructor(
    private val friendMapper: FriendMapper,
    private val metadataMapper: MetaDto.Mapper
) {

    /**
     * Null entries and conversations without id or creator are dropped, so items can be fewer than
     * the server sent.
     */
    fun mapConversations(conversationsDto: ConversationsDto): Page<Conversation> {
        return Page(
            items = conversationsDto.conversations.orEmpty().mapNotNull { it?.let(::mapConversation) },
            meta = metadataMapper.map(conversationsDto.meta)
        )
    }

    fun mapConversation(conversation: ConversationDto): Conversation? {
        val conversationId = conversation.id ?: return null
        val locked = conversation.locked ?: false
        val leavable = conversation.leavable ?: false
        val archived = conversation.archived ?: false
        val standalone = conversation.standalone ?: false
        // Memberships without a user are skipped; missing block flags default to false.
        val members = conversation.memberships.orEmpty().mapNotNull { membership ->
            val friendDto = membership.user
            val lastReadMessageId = membership.lastReadMessageId
            val membershipBlocked = membership.blocked ?: false
            val membershipBlockable = membership.blockable ?: false
            if (friendDto != null) {
                ConversationMembership(
                    friend = friendMapper.map(friendDto),
                    lastReadMessageId = lastReadMessageId,
                    membershipBlocked = membershipBlocked,
                    membershipBlockable = membershipBlockable
                )
            } else {
                null
            }
        }
        // A last message that cannot be mapped becomes null; the conversation is kept.
        val lastMessage = conversation.lastMessage?.let(::mapMessage)
        // A missing creator drops the whole conversation.
        val creator = friendMapper.map(conversation.creator ?: return null)
        val name = conversation.name.orEmpty()
        val updatesChannel = conversation.updatesChannel

        return Conversation(
            conversationId = conversationId,
            name = name,
            locked = locked,
            archived = archived,
            standalone = standalone,
            leavable = leavable,
            conversationMemberships = members,
            lastMessage = lastMessage,
            creator = creator,
            updatesChannel = updatesChannel
        )
    }

    /**
     * Unlike mapConversations, failed messages stay as null entries, one per DTO.
     */
    fun mapMessages(it: MessagesResponseDto): List<ConversationMessage?> =
        it.messages.map(::mapMessage)

    fun mapMessage(it: MessageDto): ConversationMessage? {
        val messageId = it.id ?: return null
        val conversationId = it.conversationId
            ?: return null
        // A missing author, or one the mapper rejects, drops the message.
        val author = friendMapper.map(it.author ?: return null) ?: return null

        // Messages without a type are treated as plain ones
        val messageType = when (it.messageType) {
            "service" -> when(it.data?.action) {
                "create_group" -> ConversationMessage.CreateGroup(members = it.data?.members ?: emptyList())
                "leave_group" -> ConversationMessage.LeaveGroup
                else -> ConversationMessage.Unknown
            }
            "plain", null -> ConversationMessage.Plain
            else -> ConversationMessage.Unknown
        }

        return ConversationMessage(
            id = messageId,
            conversationId = conversationId,
            content = it.content.orEmpty(),
            sentAt = it.sentAt ?: DateTime.now(),
            editedAt = it.editedAt,
            deletedAt = it.deletedAt,
            replyTo = it.replyTo?.let(::mapMessage),
            author = author,
            messageType = messageType
        )
    }

    fun mapConversationResponse(
        dto: ConversationResponseDto
    ): Conversation? {
        return dto.conversation?.let(::mapConversation)
    }

    fun mapFriends(
        dto: FriendsListResponseDto
    ): Page<Friend> {
        return Page(
            items = dto.friends.map(friendMapper::map),
            meta = metadataMapper.map(dto.meta)
        )
    }
}
