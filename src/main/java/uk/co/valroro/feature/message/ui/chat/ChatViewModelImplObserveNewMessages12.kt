/*
 * Each incoming message sets the view model's conversation to a copy of the captured conversation
 * with that lastMessage. Any other field changed on the view model's conversation since capture is
 * therefore replaced.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

@Suppress("unused") // Lambda
class ChatViewModelImplObserveNewMessages12(
    private val viewModel: ChatViewModelImpl,
    private val conversation: Conversation
) : suspend (ConversationMessage) -> Unit {
    override suspend operator fun invoke(message: ConversationMessage) {
        viewModel.conversation = conversation.copy(lastMessage = message)
    }
}
