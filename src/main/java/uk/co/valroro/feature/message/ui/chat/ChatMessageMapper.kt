/*
 * Turns one conversation message into a chat item whose changeable parts stay live. Lock state,
 * text, deletion time and edit time each become a StateFlow in the caller's scope. Each one starts
 * from the snapshot values passed in and then follows the update flows. Plain messages split into
 * the viewer's own messages and other members' messages. Service messages keep their type.
 */
package uk.co.valroro.feature.message.ui.chat

import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTime
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

public class ChatMessageMapper @Inject constructor(
    private val chatMember: ChatMember.Mapper,
) {

    public fun toChatMessage(
        conversationUpdates: Flow<Conversation>,
        conversation: Conversation,
        message: ConversationMessage,
        account: Account,
        updates: Flow<ConversationMessage>,
        scope: CoroutineScope,
    ): ChatMessage {
        val messageAuthor = message.authorFriend
        val member = chatMember.map(messageAuthor)
        // Starting from the snapshot's isLocked means readers get a value before any conversation
        // update arrives. WhileSubscribed stops collecting upstream when nobody observes.
        val isLocked = conversationUpdates.map { it.isLocked }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = conversation.isLocked,
        )
        val timestamp = Timestamp(message.sentAt)

        // Only updates that belong to this message.
        val filteredUpdates = updates.filter { it.id == message.id }
        // Each stateIn here and below collects filteredUpdates on its own while it has
        // subscribers. An update for another message id never changes these values.
        val contentText = filteredUpdates.map { it.contentText }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = message.contentText,
        )
        // A null deletedTime in an update becomes an empty Optional. So an update can clear a
        // deletion shown earlier.
        val deletedTimestamp = filteredUpdates.map {
            it.deletedTime.toOptionalTimestamp()
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = message.deletedTime.toOptionalTimestamp(),
        )
        val editTimestamp = filteredUpdates.map {
            it.editedAt.toOptionalTimestamp()
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = message.editedAt.toOptionalTimestamp(),
        )
        // The reply preview is read once from the snapshot and is not refreshed by updates.
        val reply = message.replyTo?.let { replyMessage ->
            PlainMessage.Reply(
                id = replyMessage.id,
                authorDisplayName = replyMessage.authorFriend.displayName,
                message = replyMessage.contentText,
            )
        }
        return when (val messageType = message.messageType) {
            // Ownership is decided by comparing ids. For example, account 7 with author 7 gives
            // Personal.Remote, while author 8 gives RemoteOther.
            ConversationMessage.Plain -> if (account.id == messageAuthor.id) {
                PlainMessage.Personal.Remote(
                    id = message.id,
                    createdAt = timestamp,
                    deletedAt = deletedTimestamp,
                    editedAt = editTimestamp,
                    member = member,
                    chatIsLocked = isLocked,
                    text = contentText,
                    reply = reply,
                )
            } else {
                PlainMessage.RemoteOther(
                    id = message.id,
                    createdAt = timestamp,
                    deletedAt = deletedTimestamp,
                    editedAt = editTimestamp,
                    text = contentText,
                    chatIsLocked = isLocked,
                    member = member,
                    reply = reply,
                )
            }

            is ConversationMessage.Service -> ServiceMessage(
                id = message.id,
                createdAt = timestamp,
                member = member,
                messageType = messageType,
            )
        }
    }
}

/**
 * A null receiver yields Optional.empty. Otherwise the DateTime is wrapped in a Timestamp.
 */
internal fun DateTime?.toOptionalTimestamp(): Optional<Timestamp> = this?.let {
    Optional.ofNullable(Timestamp(this))
} ?: Optional.empty<Timestamp>()
