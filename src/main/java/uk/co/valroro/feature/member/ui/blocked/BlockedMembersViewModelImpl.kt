/*
 * Drives the blocked-members screen. State is a shared flow that loads the blocked list when first
 * collected and again after each refresh signal. Unblocking calls the friend-requests repository,
 * then signals a refresh. Failures from either path are mapped to text and sent through a channel
 * that the screen reads via getErrors.
 */
package uk.co.valroro.feature.member.ui.blocked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class BlockedMembersViewModelImpl @Inject constructor(
    private val membersRepository: MembersRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val errorMapper: ErrorMapper,
) : ViewModel(), BlockedMembersViewModel {

    /**
     * With a one-slot buffer, tryEmit succeeds without suspending while collected; if a refresh is
     * already waiting, a further one is dropped.
     */
    private val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands each
     * message to one collector only.
     */
    private val errorChannel = Channel<String>()
    private val mutableState = MutableSharedFlow<BlockedMembersViewModel.State>(replay = 1)
    private val errorMessages = errorChannel.receiveAsFlow()

    /**
     * onStart supplies the first load, and flatMapLatest cancels a load still running when a new
     * refresh arrives. WhileSubscribed stops loading once no one collects, and the next collector
     * triggers a fresh load.
     */
    override val state: Flow<BlockedMembersViewModel.State> = refreshFlow.onStart { emit(Unit) }
        .flatMapLatest { blockedMembersStates() }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    override fun unblock(memberId: String) {
        viewModelScope.launch {
            try {
                friendRequestsRepository.unIgnoreUser(memberId).await()
                // Reached only when unblocking succeeded, so a failure reports an error without
                // reloading.
                refresh()
            } catch (e: Exception) {
                errorChannel.send(errorMapper.getErrorMessage(e).toString())
            }
        }
    }

    override fun getErrors(): Flow<String> = errorMessages

    override fun refresh() {
        refreshFlow.tryEmit(Unit)
    }

    // Emits a loading state, then the loaded members; on failure the previous state is restored with loading cleared.
    private fun blockedMembersStates(): Flow<BlockedMembersViewModel.State> = flow {
        // Read before loading so a failed load can restore the same members; null on the first
        // load.
        val previous = mutableState.replayCache.firstOrNull()
        when {
            previous != null -> emit(previous.copy(isLoading = true))
            else -> emit(BlockedMembersViewModel.State(isLoading = true))
        }
        try {
            val newState = BlockedMembersViewModel.State(
                isLoading = false,
                members = membersRepository.getBlockedMembers().await(),
            )
            // Stored only on success, so a failure never replaces the last loaded members.
            mutableState.emit(newState)
            emit(newState)
            return@flow
        } catch (e: CancellationException) {
            // Rethrown so a load cancelled by a newer refresh is not reported as an error.
            throw e
        } catch (e: Throwable) {
            errorChannel.send(errorMapper.getErrorMessage(e).toString())
        }
        when {
            previous != null -> emit(previous.copy(isLoading = false))
            else -> emit(BlockedMembersViewModel.State(isLoading = false))
        }
    }
}
