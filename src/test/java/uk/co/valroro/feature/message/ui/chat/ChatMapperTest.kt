/*
 * Checks how Chat.Mapper turns a Conversation and the signed-in account into a chat. One-to-one
 * chats take the other member's name and keep archived and locked as separate flags. Standalone
 * conversations become group chats named after their members, or after their own name cut to
 * eighteen characters plus an ellipsis. The conversation helper puts ann, the account's user,
 * first and makes every other member blockable.
 */
package uk.co.valroro.feature.message.ui.chat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMembership

class ChatMapperTest {

    private val ann = Friend("1", "Ann", relationship = Relationship.SELF)
    private val bob = Friend("2", "Bob")
    private val cy = Friend("3", "Cy")
    /**
     * Ann's account, with id 1 to match ann the Friend and her SELF relationship.
     */
    private val account = Account(
        "1", "ann@example.com", "Ann", Relationship.SELF, RoleType.USER, null, null, false,
        emptyList(), true, false, false, false, false, emptyList(), true, null, false, 0, 0, 0, 0,
    )
    private val mapper = Chat.Mapper(ChatMember.Mapper())

    /**
     * Builds conversation 9, created by ann, with ann followed by the given others. blockable is
     * true for every member except ann.
     */
    private fun conversation(vararg others: Friend, name: String = "", standalone: Boolean = false,
                             archived: Boolean = false, locked: Boolean = false) = Conversation(
        id = "9", name = name, standalone = standalone, archived = archived, locked = locked,
        memberships = (listOf(ann) + others).map { ConversationMembership(it, blockable = it != ann) },
        creator = ann,
    )

    @Test
    fun aOneToOneChatIsNamedAfterTheOtherMemberAndKeepsArchivedAndLockedApart() {
        val chat = mapper.toChat(conversation(bob, archived = true), account) as OneOnOneChat
        assertEquals("Bob", chat.displayName)
        assertEquals("2", chat.otherMember.id)
        assertTrue(chat.isArchivedChat)
        // Archived alone leaves the chat writable. Locked alone makes it read-only without
        // archiving it.
        assertFalse(chat.isReadOnly)

        val locked = mapper.toChat(conversation(bob, locked = true), account)
        assertFalse(locked.isArchivedChat)
        assertTrue(locked.isReadOnly)
    }

    @Test
    fun aStandaloneChatIsAGroupNamedAfterItsMembersCutAtEighteenCharacters() {
        val chat = mapper.toChat(conversation(bob, cy, standalone = true), account)
        assertTrue(chat is GroupChat)
        assertEquals("Ann, Bob, Cy", chat.displayName)

        val named = mapper.toChat(conversation(bob, cy, name = "Weekend running club", standalone = true), account)
        // "Weekend running club" has 20 characters. The first 18, "Weekend running cl", are kept
        // and an ellipsis is added.
        assertEquals("Weekend running cl\u2026", named.displayName)
        // Blocking follows each membership's blockable flag: bob (2) can be blocked and ann (1)
        // cannot.
        assertTrue(named.blockPredicate("2"))
        assertFalse(named.blockPredicate("1"))
    }
}
