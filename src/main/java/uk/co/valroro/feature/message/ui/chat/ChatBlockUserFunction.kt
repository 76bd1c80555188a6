/*
 * Adapts the view model's blockUser call to a three-argument callback; the member, the reason and
 * the leave flag pass through unchanged and in that order.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatBlockUserFunction(
    private val viewModel: ChatViewModelImpl
) : (ChatMember, String, Boolean) -> Unit {
    fun blockUser(member: ChatMember, reason: String, shouldLeave: Boolean) {
        viewModel.blockUser(member, reason, shouldLeave)
    }

    override fun invoke(p0: ChatMember, p1: String, p2: Boolean) {
        blockUser(p0, p1, p2)
    }
}
