/*
 * Adapts the view model's renameChat call to a one-argument callback that takes the new chat name.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatRenameChatFunction(
    private val viewModel: ChatViewModelImpl
) : (String) -> Unit {
    fun renameChat(name: String) {
        viewModel.renameChat(name)
    }

    override fun invoke(p1: String) {
        renameChat(p1)
    }
}
