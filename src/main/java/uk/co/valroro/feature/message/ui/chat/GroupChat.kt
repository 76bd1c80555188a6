/*
 * Describes a group chat by exposing its private constructor values through the Chat overrides. It
 * adds a fallback display name and a check for whether the chat accepts actions.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Immutable
import uk.co.valroro.compose.runtime.ImmutableList

@Immutable
data class GroupChat(
  private val chatName: String = "",
  private val currentAccount: ChatMember,
  private val creator: ChatMember,
  private val members: ImmutableList<ChatMember>,
  private val isLocked: Boolean = false,
  private val isArchived: Boolean = false,
  private val isLeavable: Boolean = false,
  private val canBeBlocked: (accountId: String) -> Boolean,
  private val enabled: Boolean = true,
) : Chat() {

    override val participants: ImmutableList<ChatMember> get() = members

    override val currentUser: ChatMember get() = currentAccount

    override val owner: ChatMember get() = creator

    override val name: String get() = chatName

    override val isArchivedChat: Boolean get() = isArchived

    override val canLeave: Boolean get() = isLeavable

    override val blockPredicate: (accountId: String) -> Boolean get() = canBeBlocked

    override val isReadOnly: Boolean get() = isLocked

    /**
     * Falls back in order to the chat name, then member names joined by ", ", then the current
     * user's name. For example, a blank name with members Ann and Bo gives "Ann, Bo", while a
     * blank name with no members gives the user's name. The result always goes through
     * truncateLabel.
     */
    override val displayName: String get() {
        val chatDisplayName = name.ifBlank { joinMemberNames() }

        return truncateLabel(chatDisplayName.ifBlank { currentUser.displayName })
    }

    /**
     * A locked chat is never actionable, even when enabled.
     */
    fun isActionable(): Boolean {
        return enabled && !isReadOnly
    }


  private fun joinMemberNames() = members.joinToString(", ") { it.displayName }
}
