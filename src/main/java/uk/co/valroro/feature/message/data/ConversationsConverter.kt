/*
 * Maps conversation, message and friend-list DTOs from the conversation API into domain objects
 * and pages. Conversations and messages that lack required fields become null. Some list mappings
 * drop those nulls and others keep them. Friend and paging metadata mapping is handed to the
 * injected mappers, and message mapping recurses into replies.
 */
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

    fun convertConversationsResponse(conversationsDto: ConversationsDto): Page<Conversation> {
        // Null list entries and conversations that fail mapping are both dropped, so three DTOs
        // with one missing id give a page of two.
        return Page(
            data = conversationsDto.conversations.orEmpty().mapNotNull { it?.let(::mapConversation) },
            meta = metadataMapper.map(conversationsDto.meta)
        )
    }

    /**
     * Returns null when the id or creator is missing. Other absent flags default to false and an
     * absent name becomes an empty string.
     */
    fun mapConversation(conversation: ConversationDto): Conversation? {
        val conversationId = conversation.getId() ?: return null
        val locked = conversation.getLocked() ?: false
        val leavable = conversation.getLeavable() ?: false
        val archived = conversation.getArchived() ?: false
        val standalone = conversation.getStandalone() ?: false
        val members = conversation.getMemberships().orEmpty().mapNotNull { membership ->
            val friendDto = membership.user
            val lastReadMessageId = membership.lastReadMessageId
            val membershipBlocked = membership.blocked ?: false
            val membershipBlockable = membership.blockable ?: false
            // A membership without a user is skipped rather than failing the whole conversation.
            if (friendDto != null) {
                ConversationMembership(
                    user = friendMapper.map(friendDto),
                    lastReadMessageId = lastReadMessageId,
                    blocked = membershipBlocked,
                    blockable = membershipBlockable
                )
            } else {
                null
            }
        }
        val lastMessage = conversation.getLastMessage()?.let(::mapMessage)
        // The elvis return exits before the mapper runs, so a missing creator discards the
        // conversation.
        val creator = friendMapper.map(conversation.getCreator() ?: return null)
        val name = conversation.getName().orEmpty()
        val updatesChannel = conversation.getUpdatesChannel()

        return Conversation(
            id = conversationId,
            name = name,
            locked = locked,
            archived = archived,
            standalone = standalone,
            leavable = leavable,
            memberships = members,
            lastMessage = lastMessage,
            creator = creator,
            updatesChannel = updatesChannel
        )
    }

    /**
     * Unlike convertConversationsResponse, failed messages stay as null entries, one per DTO.
     */
    fun mapMessages(response: MessagesResponseDto): List<ConversationMessage?> =
        response.messages.map(::mapMessage)

    fun mapMessage(dto: MessageDto): ConversationMessage? {
        val messageId = dto.id ?: return null
        val conversationId = dto.conversationId
            ?: return null
        // A missing author DTO and a null mapping result each drop the message.
        val author = friendMapper.map(dto.author ?: return null) ?: return null

        // Messages without a type are treated as plain ones
        val messageType = when (dto.messageType) {
            "service" -> when(dto.data?.action) {
                "create_group" -> ConversationMessage.CreateGroup(members = dto.data?.members ?: emptyList())
                "leave_group" -> ConversationMessage.LeaveGroup
                else -> ConversationMessage.Unknown
            }
            "plain", null -> ConversationMessage.Plain
            else -> ConversationMessage.Unknown
        }

        return ConversationMessage(
            id = messageId,
            conversationId = conversationId,
            content = dto.content.orEmpty(),
            sentAt = dto.sentAt ?: DateTime.now(),
            editedAt = dto.editedAt,
            deletedAt = dto.deletedAt,
            replyTo = dto.replyTo?.let(::mapMessage),
            author = author,
            messageType = messageType
        )
    }

    fun mapConversationResponse(
        dto: ConversationResponseDto
    ): Conversation? {
        // The result is null when the wrapper holds no conversation or the conversation fails
        // mapping.
        return dto.conversation?.let(::mapConversation)
    }

    fun mapFriends(
        dto: FriendsListResponseDto
    ): Page<Friend> {
        return Page(
            data = dto.friends.map(friendMapper::map),
            meta = metadataMapper.map(dto.meta)
        )
    }
}
