/*
 * Drives a passwordless sign-in screen. The user either enters an email to have a code sent, or
 * submits a code taken from a link's URI fragment or from a navigation argument. All screen state
 * lives in one MutableStateFlow of MagicLinkScreenState and is changed by copying it. Error texts
 * go out through an unbounded channel, and each successful send emits a timestamp on resendFlow.
 * resolveInitialState picks the starting display and loads onboarding snippets. requestCode moves
 * to code entry, and loginWithMagicLink performs the sign-in.
 */
package uk.co.valroro.feature.account.ui.magiclink

import android.app.Application
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class MagicLinkViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val getOnboardingSnippets: GetOnboardingSnippets,
) : ViewModel() {

    /**
     * Only requestCode and resolveInitialState launch with this handler. It logs the failure,
     * clears loading and turns the throwable into an error message. loginWithMagicLink catches its
     * own exceptions instead.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Error in MagicLinkViewModel")

            setLoading(false)
            emitLoginError(exception)
        }
    }

    /**
     * Starts in loading so the screen waits until resolveInitialState replaces the whole state.
     */
    private val mutableState =
        MutableStateFlow(MagicLinkScreenState(isLoading = true))
    val state = mutableState.asStateFlow()

    /**
     * Buffered channel: messages wait until a collector takes them from errorMessages.
     */
    private val errorChannel = Channel<String>(Channel.UNLIMITED)
    val errorMessages = errorChannel.receiveAsFlow()

    /**
     * Rendezvous channel: send in requestCode suspends until resendFlow is collected, so the state
     * update after it waits for a collector.
     */
    private val resendChannel = Channel<Long>()
    val resendFlow = resendChannel.receiveAsFlow()

    /**
     * resolveInitialState returns early when it is called again with the same intent.
     */
    private var currentIntent: Intent? = null

    /**
     * Known login failures map to a string resource through LoginError, and anything else goes
     * through errorMapper. trySend does not suspend on the unlimited channel.
     */
    private fun emitLoginError(e: Throwable) {
        val loginError = LoginError.fromThrowable(e)
        if (loginError == null) {
            errorChannel.trySend(errorMapper.getErrorMessage(e))
        } else {
            val errorString = application.getString(LoginError.run { loginError.getMessageResId() })
            errorChannel.trySend(errorString)
        }
    }

    /**
     * A recognised magic-link failure keeps the user on code entry with the same code and email
     * and sets magicLinkError for display. Any other failure becomes an error message instead.
     */
    private fun handleMagicLinkFailure(code: String, email: String, e: Throwable) {
        val magicLinkError = MagicLinkError.fromThrowable(e)
        if (magicLinkError == null) {
            emitLoginError(e)
        } else {
            mutableState.value =
                mutableState.value.copy(
                    displayState = ProvideCode(
                        code,
                        email
                    ), magicLinkError = magicLinkError
                )
        }
    }

    fun showEmailInput() {
        mutableState.value =
            mutableState.value.copy(displayState = ProvideEmail)
    }

    fun setLoading(loading: Boolean) {
        mutableState.value = mutableState.value.copy(isLoading = loading)
    }

    /**
     * Login, session refresh and the legal-documents report run in order, each awaited. A failure
     * at any step skips the remaining steps and leaves onUserAuthenticated unset.
     */
    fun loginWithMagicLink(code: String, email: String) =
        viewModelScope.launch {
            try {
                setLoading(true)
                accountRepository.loginWithMagicLink(code).await()
                refreshUserSession.refreshSession().await()
                reportLegalDocuments.reportLegalDocumentsOnboarding().await()
                mutableState.value =
                    mutableState.value.copy(isLoading = false, onUserAuthenticated = true)
            } catch (e: Exception) {
                setLoading(false)
                handleMagicLinkFailure(code, email, e)
            }
        }

    /**
     * After the link is sent, the screen shows code entry with no code yet and the email it was
     * sent to.
     */
    fun requestCode(email: String) =
        viewModelScope.launch(exceptionHandler) {
            accountRepository.sendMagicLink(email).await()
            resendChannel.send(System.currentTimeMillis())
            mutableState.value = mutableState.value.copy(
                displayState = ProvideCode(null, email),
                isLoading = false
            )
        }

    fun resolveInitialState(intent: Intent?) {
        if (currentIntent == intent) {
            return
        }
        currentIntent = intent
        // A code in the link takes precedence over one passed as a navigation argument
        var code: String? = extractCodeFromIntent(intent)
        if (code == null) {
            code = savedStateHandle.get<String>(CODE_KEY)
        }
        // Any failure here, including loading snippets, ends in exceptionHandler, and the previous
        // state stays in place apart from loading.
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val onboardingSnippetsList = getOnboardingSnippets.invoke().await()
            // A null or blank code shows email entry. Otherwise code entry starts with an empty
            // email, since neither source supplies one. The state is replaced whole, which drops
            // any earlier magicLinkError.
            val newState =
                if (code.isNullOrBlank()) {
                    MagicLinkScreenState(
                        displayState = ProvideEmail,
                        onboardingSnippets = onboardingSnippetsList
                    )
                } else {
                    MagicLinkScreenState(
                        displayState = ProvideCode(
                            code,
                            ""
                        ), onboardingSnippets = onboardingSnippetsList
                    )
                }

            mutableState.value = newState
        }
    }

    // The code is carried in the fragment of the link's URI, after '#'
    private fun extractCodeFromIntent(intent: Intent?): String? {
        var code: String? = null
        intent?.data?.let { uri ->
            val uriString = uri.toString()
            if (uriString.contains("#")) {
                val begin = uriString.indexOf("#") + 1
                code = uriString.substring(begin)
            }
        }
        return code
    }

    companion object {
        /**
         * SavedStateHandle key for the fallback code, read only when the intent's URI carries
         * none.
         */
        const val CODE_KEY = "code"
    }
}
