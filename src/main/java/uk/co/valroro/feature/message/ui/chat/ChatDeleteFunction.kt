/*
 * Exposes the view model's unarchiveChat call as a no-argument callback bound to the conversation
 * given at construction.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.Conversation

internal class ChatDeleteFunction(
    private val viewModel: ChatViewModelImpl,
    private val conversation: Conversation?
) : () -> Unit {
    fun unarchiveChat() {
        // The conversation must be non-null by the time this runs; a null one throws
        // NullPointerException here.
        viewModel.unarchiveChat(conversation!!)
    }

    override fun invoke() {
        unarchiveChat()
    }
}
