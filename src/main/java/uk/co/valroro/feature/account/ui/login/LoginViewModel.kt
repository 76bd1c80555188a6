/*
 * Drives a login screen: on creation it reads the configuration once to decide whether
 * registration is offered, and login() authenticates, tracks the login, refreshes the user session
 * and then marks the user as authenticated. Screen data flows through one StateFlow, and both
 * coroutines share one exception handler. That handler clears loading and sends either a typed
 * LoginError or a mapped text message to its own channel, so the UI should collect state and both
 * error flows.
 */
package uk.co.valroro.feature.account.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration,
    private val appEvents: AppEvents,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
    private val isCompanionApp: IsCompanionApp,
    private val facebookTracking: FacebookTracking,
) : ViewModel() {

    private val mutableState = MutableStateFlow(LoginScreenState())
    val state: StateFlow<LoginScreenState> = mutableState.asStateFlow()

    /**
     * These channels are buffered: messages wait until a collector takes them, and each message
     * reaches a single collector without replay.
     */
    private val errorMessageChannel = Channel<String>(Channel.UNLIMITED)
    val errorMessages: Flow<String> = errorMessageChannel.receiveAsFlow()

    private val loginErrorChannel = Channel<LoginError>(Channel.UNLIMITED)
    val loginErrors: Flow<LoginError> = loginErrorChannel.receiveAsFlow()

    /**
     * When a launched block throws, the rest of that block is skipped, so loading is cleared here
     * rather than by the block itself. If LoginError.fromThrowable returns null, the error is sent
     * as a text message from errorMapper instead.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        Timber.e(error, "Error in LoginViewModel")
        setLoading(false)
        LoginError.fromThrowable(error)?.let { loginError ->
            loginErrorChannel.trySend(loginError)
        } ?: error.let { errorMessageChannel.trySend(errorMapper.getErrorMessage(error)) }
    }

    init {
        loadConfiguration()
    }

    private fun loadConfiguration(): Job = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        // Only the first configuration emitted is used; later emissions are ignored.
        val configuration = getConfiguration().firstOrError().await()
        // For example, registration enabled in the configuration but running as the companion app
        // still gives allowRegistration = false.
        val isRegistrationUnavailable = configuration.isRegistrationDisabled() || isCompanionApp()
        // Builds a new state instead of copying, so every field except allowRegistration takes its
        // LoginScreenState default.
        mutableState.value = LoginScreenState(allowRegistration = !isRegistrationUnavailable)
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.value = mutableState.value.copy(loading = isLoading)
    }

    /**
     * The steps run in sequence. If login fails, the refresh, the completion tracking and the
     * authenticated flag are all skipped, and the handler reports the error.
     */
    fun login(email: String, password: String): Job = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        // The email is sent as entered; the login event is tracked with the same raw value
        // The login event is tracked here, before the refresh, so it is recorded even if the
        // refresh later fails.
        accountRepository.login(email, password)
            .doOnSuccess { handleLoginResult(email, it) }
            .await()
        refreshUserSession.refreshSession().await()
        facebookTracking.trackLoginCompleted()
        // Clearing loading and setting onUserAuthenticated in one assignment lets collectors see
        // both changes together.
        mutableState.value = mutableState.value.copy(loading = false, onUserAuthenticated = true)
    }

    /**
     * Used as the success callback in login; it only forwards to handleLoginSuccess.
     */
    fun handleLoginResult(email: String, authenticationToken: AuthenticationToken) {
        handleLoginSuccess(email, authenticationToken)
    }

    private fun handleLoginSuccess(email: String, authenticationToken: AuthenticationToken) {
        appEvents.trackLogin(email)
    }
}
