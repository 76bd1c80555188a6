/*
 * Exposes the view model's submitMessage as a two-argument callback, which puts the conversation
 * fixed at construction ahead of the text and the optional plain message.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.Conversation

internal class ChatSendMessageFunction(
    private val viewModel: ChatViewModelImpl,
    private val conversation: Conversation?
) : (String, PlainMessage?) -> Unit {
    fun sendMessage(message: String, plainMessage: PlainMessage?) {
        // The conversation must be non-null when a message is sent, or this throws
        // NullPointerException; a null plainMessage is passed on as is.
        viewModel.submitMessage(conversation!!, message, plainMessage)
    }

    override fun invoke(p1: String, p2: PlainMessage?) {
        sendMessage(p1, p2)
    }
}
