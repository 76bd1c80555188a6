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
  private val canBeBlocked: (accountId: String) -> Boolean
) : Chat() {

    override fun getParticipants(): ImmutableList<ChatMember> = members

    override fun getCurrentUser(): ChatMember = currentAccount

    override fun getOwner(): ChatMember = creator

    override fun getName(): String = chatName

    override fun isArchivedChat(): Boolean = isArchived

    override fun canLeave(): Boolean = isLeavable

    override fun getBlockPredicate(): (accountId: String) -> Boolean = canBeBlocked

    override fun isReadOnly(): Boolean = isLocked

    /**
     * Falls back from the chat name to member names, then to the current user's name; blank counts
     * as missing. A blank name with members "A" and "B" gives "A, B" before formatting.
     */
    override fun getDisplayName(): String {
        val chatDisplayName = getName().ifBlank { joinMemberNames() }

        return chatDisplayName.ifBlank { getCurrentUser().displayName() }
            .formatDisplayName()
    }

    fun isActionable(): Boolean {
        // A locked chat is never actionable, whatever enabled holds.
        return enabled && !isReadOnly()
    }


  private fun joinMemberNames() = members.joinToString(", ") { it.displayName() }
}
