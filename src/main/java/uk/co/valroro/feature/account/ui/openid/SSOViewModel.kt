/*
 * Runs an OpenID Connect sign-in and publishes its progress as OpenidAuthState through LiveData.
 * startAuthorization builds an authorization request and hands it to the observer in Authorized,
 * together with a fresh AuthorizationService. The caller later passes the resulting
 * AuthorizationResponse to handleAuthResponse. That method exchanges it for tokens, logs in
 * through openidConnect, stores the app token in loginDataVault and refreshes the user session
 * before posting Authenticated. A display label is also loaded lazily from configuration, and all
 * subscriptions and services are released in onCleared.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.LoginResponseDto
import uk.co.valroro.lib.resources.R
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import javax.inject.Inject

@HiltViewModel
internal class SSOViewModel @Inject constructor(
    private val application: Application,
    private val getConfiguration: GetConfiguration,
    private val openidConnect: OpenidConnect,
    private val openidRequestFactory: OpenidRequestFactory,
    private val loginDataVault: LoginDataVault,
    private val authorizationServiceFactory: AuthorizationServiceFactory,

    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
) : ViewModel() {

    /**
     * Holds the service from the latest startAuthorization call; it is disposed whenever a new
     * start replaces it and again in onCleared.
     */
    private var authorizationService: AuthorizationService? = null
    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so the first dispose in startAuthorization or onCleared does
     * nothing. It is kept apart from disposables so that a restart cancels only the previous
     * request load.
     */
    private var loadDisposable: Disposable = Disposables.disposed()

    private val mutableState = MutableLiveData<OpenidAuthState>()
    val state: LiveData<OpenidAuthState> get() = mutableState

    // Loads the label lazily once the label gets its first observer
    private val ssoLabel = object : MutableLiveData<String>() {
        // LiveData calls this each time the observer count goes from zero to one, so the label is
        // fetched again on every reactivation, not just once.
        override fun onActive() {
            loadSsoLabel()
        }
    }
    val label: LiveData<String> get() = ssoLabel

    /**
     * The request load is cancelled first, then the token-exchange and label chains, and finally
     * the authorization service.
     */
    override fun onCleared() {
        loadDisposable.dispose()
        disposables.clear()
        authorizationService?.dispose()
    }

    fun handleError(throwable: Throwable) {
        updateState(throwable.toFailureState())
    }

    fun updateState(state: OpenidAuthState) {
        // postValue lets the Rx callbacks call this from any thread. Values posted before the main
        // thread runs are merged, so a quick Loading then Failure may deliver only Failure.
        mutableState.postValue(state)
    }

    fun cancelAuthorization() {
        updateState(OpenidAuthState.Cancelled)
    }

    fun startAuthorization() {
        // Releases the previous service and any pending request load before new ones are created,
        // so repeated starts do not pile up.
        authorizationService?.dispose()
        loadDisposable.dispose()

        val service = authorizationServiceFactory()
        authorizationService = service
        loadDisposable = openidRequestFactory.getAuthorizationRequest()
            .doOnSubscribe(::markLoading)
            .subscribeBy(
                onError = ::handleAuthRequestError,
                onSuccess = { updateState(OpenidAuthState.Authorized(service, it)) }
            )
    }

    fun handleAuthResponse(authResponse: AuthorizationResponse) {
        // A failure at any step skips the rest: if login fails, no token is saved. If the session
        // refresh fails, the token is already stored but the state becomes Failure. This chain
        // lives in disposables, so startAuthorization does not cancel it.
        authResponse
            .tokenRequest
            .flatMap(::requestTokenSource)
            .flatMap(::exchangeTokenResponse)
            .map { it.mapToAuthenticationToken() }
            .doOnSuccess(::saveToken)
            .ignoreElement()
            .andThen(refreshUserSession.refreshSession())
            .subscribeBy(
                onError = ::handleRegisterError,
                onComplete = ::setAuthenticatedState,
            )
            .addTo(disposables)
    }

    /**
     * The unused parameter only makes the method reference fit doOnSubscribe's consumer type.
     */
    fun markLoading(@Suppress("UNUSED_PARAMETER") disposable: Disposable) = updateState(OpenidAuthState.Loading)

    fun handleAuthRequestError(error: Throwable) = error.handleError("Failed to create authorization request")

    fun requestTokenSource(tokenRequest: TokenRequest): Single<TokenResponse> = tokenRequest.request()

    fun exchangeTokenResponse(response: TokenResponse) = openidConnect.login(response)

    fun saveToken(token: AuthenticationToken) = token.saveAppToken()

    fun handleRegisterError(error: Throwable) = error.handleError("Failed to register authorization response")

    fun setAuthenticatedState() = updateState(OpenidAuthState.Authenticated)

    private fun Throwable.toFailureState() = OpenidAuthState.Failure(errorMapper.getErrorMessage(this))

    private val AuthorizationResponse.tokenRequest: Single<TokenRequest>
        get() = openidRequestFactory.getTokenRequest(this)

    private fun TokenRequest.request(): Single<TokenResponse> =
        Single.create { emitter ->
            val service = authorizationServiceFactory()
            // The closer is registered before the request starts, so disposing the Single during
            // the request runs it.
            emitter.setCancellable(ResourceCloser(service, 0))
            service.performTokenRequest(this, EmitterCallbacks(emitter))
        }

    companion object {
        @JvmStatic
        fun emitTokenResult(
            emitter: SingleEmitter<TokenResponse>,
            response: TokenResponse?,
            e: AuthorizationException?
        ) {
            // Emits success when a response is present and an error when an exception is present.
            // If both are null, nothing is emitted.
            if (!emitter.isDisposed) {
                response?.run { emitter.onSuccess(this) }
                e?.run { emitter.onError(this) }
            }
        }

        @JvmStatic
        fun disposeService(service: AuthorizationService) = service.dispose()
    }

    private fun Throwable.handleError(message: String) {
        // The Failure state is posted before logging, with the message text coming from
        // errorMapper.
        updateState(toFailureState())

        Timber.e(this, message)
    }

    private fun loadSsoLabel() {
        // The fallback covers a missing label and, through onErrorReturn, any configuration error,
        // including an empty stream hitting firstOrError.
        val fallbackLabel = application.getString(R.string.sso_label)
        val updateLabel: (String) -> Unit = { ssoLabel.postValue(it) }
        getConfiguration()
            .firstOrError()
            .map { it.openidSettings().getLabel() ?: fallbackLabel }
            .onErrorReturn { fallbackLabel }
            .subscribeBy(
                onError = { it.logError() },
                onSuccess = updateLabel,
            )
            .addTo(disposables)
    }

    private fun Throwable.logError() {
        Timber.e(this)
    }

    private fun LoginResponseDto.mapToAuthenticationToken(): AuthenticationToken =
        data().toAuthenticationToken()

    private fun AuthenticationToken.saveAppToken() {
        // This runs inside doOnSuccess, so the token is stored before refreshSession is
        // subscribed.
        loginDataVault.token = this
        Timber.i("Saved app auth token")
    }

}
