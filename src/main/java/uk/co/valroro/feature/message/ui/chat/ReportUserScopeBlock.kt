package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class ReportUserScopeBlock(private val other: PlainMessage.RemoteOther, private val viewModel: ChatViewModelImpl, private val reason: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(other) {
            setReportUserState(ChatViewModel.ReportingUser)
        }
        try {
            with(viewModel) {
                this.friendRequestsRepository.reportUser(other.chatMember.id, reason).await()
            }
            with(other) {
                setReportUserState(ChatViewModel.ReportUserDone)
            }
            // Reached only after the report succeeds.
            with(viewModel) {
                reportedMembers.emit(other.chatMember)
            }
        } catch (e: Exception) {
            val s: String = viewModel.errorMapper.map(e)
            with(other) {
                setReportUserState(ChatViewModel.ReportingUserFailed(s))
            }
        }
    }
}
