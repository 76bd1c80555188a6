/*
 * Models one conversation row: a fixed id, a display name and action callbacks, with the changing
 * display data published as Snapshot values through updates, which by default holds a snapshot
 * with only the id set.
 */
package uk.co.valroro.feature.message.ui.messages

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Stable
data class Conversation(
    val id: String,
    val currentUserDisplayName: String,
    val leave: () -> Unit = { },
    val markAsUnread: () -> Unit = { },
    val updates: StateFlow<Snapshot> = MutableStateFlow(Snapshot(id)),
) : UiMessageEntity {
    override val label: String = "conversation"
    // Rebuilt on each read from id, so id 42 gives conversation-42.
    override val key: String get() = "conversation-$id"

    data class Snapshot(
        val id: String,
        val name: String = "",
        val title: String = "",
        val subtitle: String = "",
        val timestamp: String = "",
        val hasNewMessages: Boolean = false,
        val participant: UiMessageEntity.User? = null,
        val isLeavable: Boolean = false,
        val isGroupChat: Boolean = false
    ) {
        /**
         * Computed once at construction, and a null participant gives user_null.
         */
        val userKey: String = "user_${participant?.id}"
        val newMessagesKey get() = "has_new_messages_$id"
    }
}
