/*
 * Reports one remote member, tracking progress on that message's reportUserState: in progress,
 * then done with the member emitted to reportedMembersFlow, or failed with a mapped error text.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class ReportUserScopeBlock(private val other: PlainMessage.RemoteOther, private val viewModel: ChatViewModelImpl, private val reason: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(other) {
            reportUserState = ChatViewModel.ReportingUser
        }
        try {
            with(viewModel) {
                this.friendRequestsRepository.reportUser(other.member.id, reason).await()
            }
            with(other) {
                reportUserState = ChatViewModel.ReportUserDone
            }
            with(viewModel) {
                reportedMembersFlow.emit(other.member)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels; otherwise the generic catch
            // below would turn it into a failed state.
            throw e
        } catch (e: Exception) {
            val errorMessage: String = viewModel.errorMapper.map(e)
            with(other) {
                reportUserState = ChatViewModel.ReportingUserFailed(errorMessage)
            }
        }
    }
}
