/*
 * A view model that turns URLs reported by a web view into an authentication state exposed as
 * LiveData. Two relays feed separate one-shot pipelines set up in init, and both keep only URLs
 * whose host matches the server host. The first matching request URL posts TokenLoading. The first
 * matching redirect URL pulls JSON from the supplied token source, parses it, saves the token to
 * the vault and posts TokenLoaded, while an empty result posts TokenMissing and failures post
 * Error. The token source must be set before that redirect arrives, because it is invoked at that
 * moment.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.ServerUrl

@HiltViewModel
class SamlWebViewAuthModel @Inject constructor(
    @ServerUrl private val serverUrl: String,
    private val loginDataVault: LoginDataVault
) : ViewModel() {

    /**
     * Values are posted with postValue, so if several arrive in quick succession, observers may
     * see only the latest.
     */
    sealed interface State {
        object TokenLoading : State
        object TokenMissing : State
        object TokenLoaded : State
        data class Error (val throwable: Throwable) : State
    }

    /**
     * Until setPwaTokenSource is called, this empty default makes a matching redirect complete
     * without a value, which posts TokenMissing.
     */
    private var pwaTokenSource: () -> Maybe<String> = { Maybe.empty() }
    private val state = MutableLiveData<State>()
    private val disposables = CompositeDisposable()
    private val requestUrls = PublishRelay.create<String>()
    private val redirectUrls = PublishRelay.create<String>()

    /**
     * Relays do not replay, so these subscriptions must exist before any submit call or those URLs
     * would be lost.
     */
    init {
        requestUrls.subscribeRequestUrls()
        redirectUrls.awaitPwaToken()
    }

    override fun onCleared() {
        // Drops the reference to the caller's lambda along with the subscriptions.
        pwaTokenSource = {Maybe.empty()}
        disposables.dispose()
    }

    fun setPwaTokenSource(source: () -> Maybe<String>) {
        pwaTokenSource = source
    }

    fun getPwaTokenSource(): () -> Maybe<String> {
        return pwaTokenSource
    }

    fun getState() = state

    fun submitRedirectUrl(url: String) {
        redirectUrls.accept(url)
    }

    fun submitRequestUrl(url: String) {
        requestUrls.accept(url)
    }

    // Undoes escaped quotes and strips the quotes surrounding the whole string
    private fun sanitizeJson(json: String): String {
        return json
            .replace("\\\"","\"")
            .trim { it == '\"' }
    }

    private fun Observable<String>.subscribeRequestUrls() {
        // Non-matching URLs are skipped, and only the first match counts, since the single
        // subscription ends after it.
        disposables += filterByServerHost()
            .firstOrError()
            .subscribeBy(
                onSuccess = { handleRequestUrl(this@SamlWebViewAuthModel, it) },
                onError = { error -> handleRequestFailure(this@SamlWebViewAuthModel, error) }
            )
    }

    /**
     * Malformed JSON fails this Single, which reaches handleTokenError as an Error state.
     */
    private fun parsePwaToken(json: String): Single<PwaToken> =
        Single.fromCallable { Gson().fromJson(json, TypeToken.get(PwaToken::class.java)) }
            .subscribeOn(Schedulers.computation())

    private fun fetchPwaToken(json: String): Maybe<AuthenticationToken> {
        return parsePwaToken(json).flatMapMaybe { pwaToken ->
            Maybe.fromCallable<AuthenticationToken> {
                // A null here makes the Maybe complete empty, so JSON without authenticationToken
                // yields TokenMissing rather than Error.
                pwaToken.authenticationToken?.toAuthenticationToken()
            }
        }
    }

    private fun Observable<String>.awaitPwaToken() {
        // The token source is invoked only when the first matching redirect arrives, not when it
        // is set.
        disposables += filterByServerHost()
            .take(1)
            .firstOrError()
            .flatMapMaybe { handleRedirectUrl(this@SamlWebViewAuthModel, it) }
            .subscribeBy(
                onError = { error -> handleTokenError(this@SamlWebViewAuthModel, error) },
                onComplete = {
                    Timber.d("PWA token not found")
                    state.postValue(State.TokenMissing)
                },
                onSuccess = { token -> handleAuthToken(this@SamlWebViewAuthModel, token) }
            )
    }

    private fun Observable<String>.filterByServerHost(): Observable<String> {
        val serverHost = serverUrl.toHttpUrl().host
        return filter { it.toHttpUrl().host == serverHost }
    }

    /** The bodies of the URL and token callbacks, which AuthModelCallbackFunction also calls. */
    companion object {
        @JvmStatic
        fun handleRequestUrl(model: SamlWebViewAuthModel, url: String) {
            model.state.postValue(State.TokenLoading)
        }

        @JvmStatic
        fun handleRequestFailure(model: SamlWebViewAuthModel, error: Throwable) {
            Timber.e(error, "Error getting request url")
            model.state.postValue(State.Error(error))
        }

        @JvmStatic
        fun handleRedirectUrl(model: SamlWebViewAuthModel, url: String): Maybe<AuthenticationToken> =
            model.pwaTokenSource
                .invoke()
                .map(model::sanitizeJson)
                .doOnSuccess { handleRedirectError(model, it) }
                .flatMap { model.fetchPwaToken(it) }

        /** The token JSON has arrived from the redirect page. */
        @JvmStatic
        fun handleRedirectError(model: SamlWebViewAuthModel, json: String) {
            Timber.d("PWA token received")
        }

        @JvmStatic
        fun handleTokenError(model: SamlWebViewAuthModel, error: Throwable) {
            Timber.e(error, "Error getting pwa token")
            model.state.postValue(State.Error(error))
        }

        @JvmStatic
        fun handleAuthToken(model: SamlWebViewAuthModel, token: AuthenticationToken) {
            // The token is saved before TokenLoaded is posted, so the save comes first for any
            // observer reacting to that state.
            model.loginDataVault.saveToken(token)
            model.state.postValue(State.TokenLoaded)
        }
    }

}
