/*
 * A Chat for a two-person conversation. Each abstract Chat property is a getter that reads one of
 * the constructor values. displayName picks the first non-blank name before truncating it, and
 * isMultiParty combines the lock flag with the member count.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Immutable
import uk.co.valroro.compose.runtime.ImmutableList

@Immutable
internal data class OneOnOneChat(
    val chatName: String = "",
    val currentAccount: ChatMember,
    val creator: ChatMember,
    val otherMember: ChatMember,
    val members: ImmutableList<ChatMember>,
    val isLocked: Boolean = false,
    val isArchived: Boolean = false,
    val isLeavable: Boolean = false,
    val canBeBlocked: (accountUuid: String) -> Boolean,
) : Chat() {

    override val name: String get() = chatName
    override val currentUser: ChatMember get() = currentAccount
    override val owner: ChatMember get() = creator
    override val participants: ImmutableList<ChatMember> get() = members
    override val isArchivedChat: Boolean get() = isArchived
    override val isReadOnly: Boolean get() = isLocked
    override val canLeave: Boolean get() = isLeavable
    override val blockPredicate: (String) -> Boolean get() = canBeBlocked

    override val displayName: String
        get() {
            // ifBlank also treats whitespace-only text as blank. For example, if chatName is
            // blank, the other member's displayName is used. If that is blank too, the current
            // account's displayName is used. Whichever name is chosen goes to truncateLabel.
            val temporaryName = chatName.ifBlank {
                otherMember.displayName
            }.ifBlank {
                currentAccount.displayName
            }
            return truncateLabel(temporaryName)
        }

    fun isMultiParty(): Boolean {
        // True only when the chat is unlocked and the member count is not exactly 1. With 2
        // members and no lock this gives true, and with 1 member it gives false. Any locked chat
        // gives false.
        return !isLocked && members.size != 1
    }
}
