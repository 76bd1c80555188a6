/*
 * Hands each new chat message to the view model's prependChatMessage; no filtering here.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ObserveNewMessagesPrependAction(
    private val viewModel: ChatViewModelImpl
) {
    suspend operator fun invoke(message: ChatMessage) {
        with(viewModel) {
            prependChatMessage(message)
        }
    }
}
