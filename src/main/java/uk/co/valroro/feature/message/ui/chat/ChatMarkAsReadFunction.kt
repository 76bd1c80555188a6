/*
 * Adapts the view model's markAsRead call to a one-argument callback that takes the message to
 * mark.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatMarkAsReadFunction(
    private val viewModel: ChatViewModelImpl
) : (ChatMessage) -> Unit {
    fun markAsRead(message: ChatMessage) {
        viewModel.markAsRead(message)
    }

    override fun invoke(p1: ChatMessage) {
        markAsRead(p1)
    }
}
