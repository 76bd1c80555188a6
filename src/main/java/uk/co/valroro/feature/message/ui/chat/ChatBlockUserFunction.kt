package uk.co.valroro.feature.message.ui.chat

/**
 * Forwards member, reason and flag unchanged to the view model's block action.
 */
internal class ChatBlockUserFunction(
    private val viewModel: ChatViewModelImpl
) : (ChatMember, String, Boolean) -> Unit {
    fun blockUser2(member: ChatMember, reason: String, boolean: Boolean) {
        viewModel.blockUser(member, reason, boolean)
    }

    override fun invoke(p0: ChatMember, p1: String, p2: Boolean) {
        blockUser2(p0, p1, p2)
    }
}
