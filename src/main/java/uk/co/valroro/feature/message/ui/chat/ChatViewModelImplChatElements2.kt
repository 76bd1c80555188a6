/*
 * Suspend function object that passes each Conversation it is invoked with to the held view
 * model's observeNewMessages, suspending until that call returns.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.Conversation

@Suppress("unused") // Lambda
class ChatViewModelImplChatElements2(
    private val receiver: ChatViewModelImpl,
) : suspend (Conversation) -> Unit {
    override suspend operator fun invoke(conversation: Conversation) {
        receiver.observeNewMessages(conversation)
    }
}
