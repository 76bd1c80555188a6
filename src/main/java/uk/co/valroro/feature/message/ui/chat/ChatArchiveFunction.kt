/*
 * Wraps the view model's archiveChat call as a no-argument callback for the loaded chat state.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatArchiveFunction(
    private val viewModel: ChatViewModelImpl
) : () -> Unit {
    fun onClick() {
        viewModel.archiveChat()
    }

    override fun invoke() {
        onClick()
    }
}
