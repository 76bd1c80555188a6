/*
 * Drives the change-password form. setToken either shows the expired-link state or loads the
 * configured minimum password length, and submitPassword sends the stored token and new password
 * to the account repository. State lives in one StateFlow that is updated by copying its current
 * value. Error messages and successful submissions go out through two separate channels exposed as
 * flows. One coroutine exception handler turns every failure into either the expired-link state or
 * an error message.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val errorMapper: ErrorMapper,
    private val accountRepository: AccountRepository
) : ViewModel() {

    private var token: String? = null

    /**
     * Starts with isLoading true, and it stays that way until setToken leads to a state that
     * clears it.
     */
    private val mutableState = MutableStateFlow(
        ChangePasswordScreenState(isLoading = true)
    )
    val state = mutableState.asStateFlow()

    /**
     * Buffered channel: error messages wait until a collector takes them from errors.
     */
    private val errorChannel = Channel<String>(Channel.UNLIMITED)
    val errors = errorChannel.receiveAsFlow()

    /**
     * Rendezvous channel: send suspends until a collector takes the email and password pair, so
     * the launching coroutine waits while nothing collects.
     */
    private val submitChannel = Channel<Pair<String, String>>()
    val submissions = submitChannel.receiveAsFlow()

    private fun showErrorMessage(throwable: Throwable) {
        mutableState.value = mutableState.value.copy(isLoading = false)
        // The channel is unlimited, so trySend does not drop the message for lack of room.
        errorChannel.trySend(errorMapper.getErrorMessage(throwable).toString())
    }

    private fun showExpiredLink() {
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            displayState = ExpiredResetLink
        )
    }

    private fun loadFormConfig() {
        viewModelScope.launch(exceptionHandler) {
            // Only the first configuration emission is used; an empty stream fails with
            // NoSuchElementException, which the exception handler then routes.
            val config = getConfiguration().take(1).firstOrError().await()
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                passwordMinLength = config.passwordMinLength
            )
        }
    }

    fun setToken(token: String?) {
        this.token = token
        // Null, empty and whitespace-only tokens all show the expired link without any network
        // call.
        if (token.isNullOrBlank()) {
            showExpiredLink()
        } else {
            loadFormConfig()
        }
    }

    private fun changePassword(token: String, password: String) =
        viewModelScope.launch(exceptionHandler) {
            mutableState.value = mutableState.value.copy(isLoading = true)
            val email = accountRepository.changePassword(token, password).awaitSingleOrNull()
            // If the request completes without a value, awaitSingleOrNull gives null, and that
            // counts as an error rather than a success.
            if (email != null) {
                // On success isLoading stays true; clearing it is left to whoever collects
                // submissions.
                submitChannel.send(email to password)
            } else {
                showErrorMessage(IllegalStateException("API returns no email key"))
            }
        }

    fun submitPassword(password: String) {
        // The stored token is checked again here, so a missing or blank token shows the expired
        // link instead of calling the repository.
        token?.takeUnless { it.isBlank() }?.let { changePassword(it, password) } ?: showExpiredLink()
    }

    /**
     * The handler is declared after the methods that use it, but it is initialised during
     * construction, before any of those methods can run.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val apiErrorMessage = BasicError(throwable).errors["password"]
        val isClientError =
            throwable is HttpException && throwable.code() in 400 until 500
        // Any HTTP 4xx other than a "pwned" password error shows the expired-link state; other
        // failures show a message.
        if (apiErrorMessage != "pwned" && isClientError) {
            showExpiredLink()
        } else {
            showErrorMessage(throwable)
        }
    }
}
