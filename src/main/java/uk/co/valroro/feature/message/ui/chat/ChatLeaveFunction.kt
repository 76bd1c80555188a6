/*
 * Wraps the view model's leaveChat call as a no-argument callback.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatLeaveFunction(
    private val viewModel: ChatViewModelImpl
) : () -> Unit {
    fun leaveChat() {
        viewModel.leaveChat()
    }

    override fun invoke() {
        leaveChat()
    }
}
