/*
 * Adapts the view model's reportUser call to a two-argument callback that takes the member and the
 * reason text.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatReportUserFunction(
    private val viewModel: ChatViewModelImpl
) : (ChatMember, String) -> Unit {
    fun reportUser(member: ChatMember, reason: String) {
        viewModel.reportUser(member, reason)
    }

    override fun invoke(p0: ChatMember, p1: String) {
        reportUser(p0, p1)
    }
}
