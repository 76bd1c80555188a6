/*
 * Reacts to one message: only a LeaveGroup type triggers the view model's resetSignal; every other
 * type does nothing.
 */
package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.feature.message.data.ConversationMessage

internal class ObserveNewMessagesLeaveGroupAction(
    private val viewModel: ChatViewModelImpl
) {
    suspend operator fun invoke(message: ConversationMessage) {
        if (message.messageType == ConversationMessage.LeaveGroup) {
            viewModel.resetSignal()
        }
    }
}
