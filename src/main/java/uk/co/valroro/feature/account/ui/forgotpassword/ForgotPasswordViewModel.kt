/*
 * The view model keeps the forgot-password screen state in a StateFlow, seeded once with the
 * preloaded email from the SavedStateHandle. requestPasswordReset launches a coroutine in
 * viewModelScope. It turns showProgress on, awaits the repository's Rx result and on success moves
 * wizardState to EmailSubmitted. On failure it clears progress and queues the mapped error text on
 * an unlimited channel, which is exposed as resetEvents.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * This runs at construction, so the key is read only once, and a missing or null value becomes
     * an empty string.
     */
    private val mutableState = MutableStateFlow(
        ForgotPasswordScreenState(
            preloadedEmail = getPreloadedEmail().orEmpty()
        )
    )
    val state: StateFlow<ForgotPasswordScreenState> = mutableState.asStateFlow()

    /**
     * Buffered channel: messages wait until a collector takes them from resetEvents.
     */
    private val resetChannel = Channel<String>(Channel.UNLIMITED)
    /**
     * receiveAsFlow gives each message to one collector only, and a message taken by a collector
     * is gone rather than replayed.
     */
    val resetEvents: Flow<String> = resetChannel.receiveAsFlow()

    private fun getPreloadedEmail(): String? {
        return savedStateHandle.get<String>(PRELOADED_EMAIL_KEY)
    }

    /**
     * The returned Job lets callers join or cancel the request. Two calls run concurrently, and
     * each writes its own progress and result.
     */
    fun requestPasswordReset(email: String): Job {
        return viewModelScope.launch {
            try {
                // Each update copies the current value, which keeps fields not named here, such as
                // preloadedEmail.
                mutableState.value = mutableState.value.copy(showProgress = true)
                accountRepository.requestPasswordReset(email).await()
                mutableState.value = mutableState.value.copy(
                    showProgress = false,
                    wizardState = EmailSubmitted(email)
                )
            } catch (exception: Exception) {
                mutableState.value = mutableState.value.copy(showProgress = false)
                // With UNLIMITED capacity, trySend does not suspend, and its result is ignored.
                resetChannel.trySend(
                    errorMapper.getErrorMessage(exception).toString()
                )
            }
        }
    }

    companion object {
        const val PRELOADED_EMAIL_KEY = "preloadedEmail"
    }
}
