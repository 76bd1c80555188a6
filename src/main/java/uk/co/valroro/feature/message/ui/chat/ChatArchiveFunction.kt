package uk.co.valroro.feature.message.ui.chat

/**
 * No-argument adapter that runs the view model's archive action.
 */
internal class ChatArchiveFunction(
    private val viewModel: ChatViewModelImpl
) : () -> Unit {
    fun onClick() {
        ChatViewModelImpl.archiveChatAction(viewModel)
    }

    override fun invoke() {
        onClick()
    }
}
