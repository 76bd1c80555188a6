/*
 * Drives the SAML sign-in screen through one state flow that starts in loading. On creation it
 * reads the first configuration emission and decides between a Ready state, holding the SAML login
 * URL and the button label, and Invalid. After the web page reports a successful sign-in,
 * onAuthenticationSucceeded refreshes the user session and then raises onUserAuthenticated. Every
 * update copies the current state, so fields set by one step survive the next.
 */
package uk.co.valroro.feature.account.ui.saml

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * State of the SAML sign-in page: Ready with the configuration's SAML login URL, Invalid when the
 * configuration has none. Once the web flow has stored the token, the session is refreshed and the
 * screen told the user is authenticated.
 */
@HiltViewModel
class SamlViewModel @Inject constructor(
    private val application: Application,
    private val getConfiguration: GetConfiguration,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SamlScreenState(isLoading = true))
    val state: StateFlow<SamlScreenState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            val displayState = try {
                // firstOrError takes only the first configuration emission and fails if the stream
                // completes empty; await suspends until that result arrives.
                val loginUrl = getConfiguration().firstOrError().await().samlLoginUrl
                // A null, empty or whitespace-only URL gives Invalid, because the sign-in button
                // would have nowhere to go.
                if (loginUrl.isNullOrBlank()) {
                    SamlDisplayState.Invalid
                } else {
                    SamlDisplayState.Ready(loginUrl, application.getString(R.string.saml_login_button))
                }
            } catch (e: Exception) {
                Timber.e(e, errorMapper.getErrorMessage(e))
                SamlDisplayState.Invalid
            }
            // Loading is cleared on both the success and the failure path, so the loader only
            // covers the configuration read.
            mutableState.value = mutableState.value.copy(isLoading = false, displayState = displayState)
        }
    }

    /**
     * Call this only after the web flow has finished; the refresh step relies on the token it
     * stored.
     */
    fun onAuthenticationSucceeded() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            try {
                refreshUserSession.refreshSession().await()
                // onUserAuthenticated is set only after the refresh completes, so the screen never
                // moves on with a stale session.
                mutableState.value = mutableState.value.copy(isLoading = false, onUserAuthenticated = true)
            } catch (e: Exception) {
                Timber.e(e, errorMapper.getErrorMessage(e))
                // On failure only the loader is cleared: no error reaches the state, the page
                // stays as it was and the user may try again.
                mutableState.value = mutableState.value.copy(isLoading = false)
            }
        }
    }
}
