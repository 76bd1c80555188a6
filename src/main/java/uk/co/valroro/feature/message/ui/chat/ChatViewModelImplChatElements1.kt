/*
 * Singleton function object that returns a Conversation's id, usable wherever a (Conversation) ->
 * String is expected.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.Conversation

@Suppress("unused", "UNUSED_PARAMETER") // Property reference
object ChatViewModelImplChatElements1 : Function1<Conversation, String> {
    override fun invoke(conversation: Conversation) = conversation.id
}
