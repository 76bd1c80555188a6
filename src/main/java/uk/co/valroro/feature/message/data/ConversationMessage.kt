/*
 * Domain model of one chat message, with optional edit and delete times, an optional nested reply,
 * and a sealed message type that separates plain text from service events such as creating or
 * leaving a group.
 */
package uk.co.valroro.feature.message.data

import androidx.compose.runtime.Immutable
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

data class ConversationMessage(
	override val id: String,
	val conversationId: String,
	val content: String,
	val sentAt: DateTime,
	val author: Friend,
	val editedAt: DateTime? = null,
	val deletedAt: DateTime? = null,
	val replyTo: ConversationMessage? = null,
	val messageType: MessageType,
) : WithEntityId {

	/**
	 * These read-only aliases return the same values as author, content and deletedAt.
	 */
	val authorFriend: Friend get() = author
	val contentText: String get() = content
	val deletedTime: DateTime? get() = deletedAt

	@Immutable
	sealed class MessageType
	@Immutable data object Plain : MessageType()
	@Immutable
	sealed class Service : MessageType()
	@Immutable data class CreateGroup(val members: List<String>) : Service()
	@Immutable data object LeaveGroup : Service()
	@Immutable data object Unknown : Service()
}
