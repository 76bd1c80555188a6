/*
 * The registration screen's view model loads onboarding snippets and the password minimum length
 * into screen state, then chains registration, login and session refresh as separate coroutines.
 * Screen state lives in one StateFlow that is changed only through applyStateUpdate, while one-off
 * text messages pass through an unlimited channel. register hands over to launchLogin, which in
 * turn hands over to launchSessionUpdate, and only that last step sets onUserAuthenticated. A
 * failure that ends the chain clears isLoading and sends a message.
 */
package uk.co.valroro.feature.account.ui.register

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import javax.inject.Inject

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val appEvents: AppEvents,
    private val refreshUserSession: RefreshUserSession,
    private val errorMapper: ErrorMapper,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val facebookTracking: FacebookTracking,
    private val getConfiguration: GetConfiguration,
    private val getOnboardingSnippets: GetOnboardingSnippets
) : ViewModel() {

    private val mutableState = MutableStateFlow(RegisterScreenState())

    val state: StateFlow<RegisterScreenState> = mutableState.asStateFlow()

    /**
     * Buffered channel: messages wait until a collector takes them. receiveAsFlow hands each
     * message to a single collector.
     */
    private val messageChannel = Channel<String>(Channel.UNLIMITED)
    val messages: Flow<String> = messageChannel.receiveAsFlow()

    /**
     * Snippets load first and the configuration second. If either fails, no values are copied into
     * state, so passwordMinLength and onboardingSnippets keep their defaults.
     */
    fun prepareScreen() {
        viewModelScope.launch {
            try {
                val snippets = getOnboardingSnippets().await()
                // Only the first configuration emission is used. An empty stream makes
                // firstOrError fail, and the catch below handles that failure.
                val remoteConfig = getConfiguration().take(1).firstOrError().await()
                applyStateUpdate {
                    copy(
                        passwordMinLength = remoteConfig.passwordMinLength(),
                        onboardingSnippets = snippets,
                        isLoading = false
                    )
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to load page state")
                applyStateUpdate { copy(isLoading = false) }
                emitError(exception)
            }
        }
    }

    /**
     * The returned Job covers registration alone. Login and session refresh run as their own
     * launches, so joining this Job does not wait for them.
     */
    fun register(email: String, password: String): Job = viewModelScope.launch {
        try {
            applyStateUpdate { copy(isLoading = true) }
            // doOnSuccess logs the registration event before await resumes, so the event is logged
            // even if the later login fails.
            accountRepository.register(email, password)
                .doOnSuccess(::onAccountRegistered)
                .await()
            launchLogin(email, password)
        } catch (exception: Exception) {
            Timber.e(exception, "Error registering with email and password")
            // Only HTTP failures carry per-field backend errors. Any other failure stops the flow
            // here with a generic message.
            val backendErrors = if (exception is HttpException) {
                BasicError(exception).errors
            } else {
                applyStateUpdate { copy(isLoading = false) }
                emitError(exception)
                return@launch
            }

            // The when below checks these flags in order. For example, if password is "pwned" and
            // email is "not_available", the weak-password branch wins and emailAlreadyTaken is
            // reset to false.
            val isWeakPassword = backendErrors["password"] == "pwned"
            val isTakenEmail = backendErrors["email"] == "not_available"
            val isDisabledRegistration = backendErrors["registration"] == "disabled"
            // This is true for any email value. "not_available" is handled earlier, so a value
            // such as "invalid" reaches the else branch and a login attempt.
            val emailError = backendErrors["email"] != null

            when {
                isWeakPassword -> {
                    applyStateUpdate { copy(isLoading = false, passwordIsPwned = true, emailAlreadyTaken = false) }
                }
                isTakenEmail -> {
                    applyStateUpdate { copy(isLoading = false, emailAlreadyTaken = true, passwordIsPwned = false) }
                }
                isDisabledRegistration -> {
                    applyStateUpdate { copy(isLoading = false) }
                    // The channel is unlimited, so this send returns without waiting for a
                    // collector.
                    messageChannel.send(application.getString(R.string.registration_disabled))
                }
                // This covers HTTP errors with no recognised key and no email error, which end
                // with the mapped generic message.
                !emailError -> {
                    applyStateUpdate { copy(isLoading = false) }
                    emitError(exception)
                }
                // Any other email error still leads to a login attempt
                else -> {
                    launchLogin(email, password)
                }
            }
        }
    }

    /** A new account is logged to the app events. */
    fun onAccountRegistered(account: Account) {
        appEvents.logEvent("fb_mobile_complete_registration")
    }

    /**
     * isLoading stays true from register until this login, or the session step after it, either
     * fails or completes.
     */
    private fun launchLogin(email: String, password: String): Job = viewModelScope.launch {
        try {
            accountRepository.login(email, password).await()
            launchSessionUpdate()
        } catch (e: Exception) {
            Timber.e(e, "Error logging the user ")
            applyStateUpdate { copy(isLoading = false) }
            // A null result means the failure is not a known login error, so the generic error
            // mapper supplies the text instead.
            when (val error = LoginError.fromThrowable(e)) {
                null -> emitError(e)
                else -> {
                    val messageResId = LoginError.run { error.getMessageResId() }
                    messageChannel.trySend(application.getString(messageResId))
                }
            }
        }
    }

    /**
     * These steps run strictly in order. If the legal-document report fails after the refresh has
     * succeeded, the session is already refreshed but onUserAuthenticated stays false.
     */
    private fun launchSessionUpdate(): Job = viewModelScope.launch {
        try {
            refreshUserSession.refreshSession().await()
            reportLegalDocuments.reportLegalDocumentsOnboarding().await()
            facebookTracking.onSessionUpdated()
            applyStateUpdate { copy(isLoading = false, onUserAuthenticated = true) }
        } catch (e: Exception) {
            Timber.e(e, "Error refreshing user session")
            applyStateUpdate { copy(isLoading = false) }
            emitError(e)
        }
    }

    private fun emitError(throwable: Throwable) {
        val message = errorMapper.getErrorMessage(throwable).toString()
        messageChannel.trySend(message)
    }

    private fun applyStateUpdate(block: RegisterScreenState.() -> RegisterScreenState) {
        // The block receives the current state and returns its replacement, usually built with
        // copy, and that replacement becomes the new value of the flow.
        mutableState.value = mutableState.value.block()
    }
}
