/*
 * A chat entry for a service event that records who triggered it and what kind of event it was.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.message.data.ConversationMessage

@Stable
data class ServiceMessage(
    val id: String,
    override val createdAt: Timestamp,
    val member: ChatMember,
    val messageType: ConversationMessage.Service
) : ChatMessage() {
    /**
     * messageId always equals id.
     */
    override val messageId: String
        get() = id
}
