package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Immutable
import uk.co.valroro.compose.runtime.ImmutableList

@Immutable
internal data class OneOnOneChat(
    override val chatName: String = "",
    override val currentAccount: ChatMember,
    override val creator: ChatMember,
    val otherMember: ChatMember,
    override val members: ImmutableList<ChatMember>,
    override val isLocked: Boolean = false,
    override val isArchived: Boolean = false,
    override val isLeavable: Boolean = false,
    override val canBeBlocked: (accountUuid: String) -> Boolean,
) : Chat() {

    override val displayName: String
        get() {
            // Falls back from chatName to the other member's name, then to the current account's
            // name.
            val temporaryName = chatName.ifBlank {
                otherMember.displayName
            }.ifBlank {
                currentAccount.displayName
            }
            return formatName(temporaryName)
        }

    /**
     * An empty members list also counts as multi-party. Only a locked chat or exactly one member
     * gives false.
     */
    fun isMultiParty(): Boolean {
        return !isLocked && members.size != 1
    }
}
