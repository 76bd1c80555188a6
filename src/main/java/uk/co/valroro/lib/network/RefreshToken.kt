/*
 * Makes sure one network refresh serves every caller holding the same expired token. Callers push
 * that token into tokenRelay, and a single long-lived pipeline calls the sessions API. The
 * pipeline publishes each outcome to resultRelay, paired with the token it was for. A new token is
 * saved to LoginDataVault; a 403 logs the session out and clears the vault.
 */
package uk.co.valroro.lib.network

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver

@Singleton
class RefreshToken @Inject constructor(
  private val sessionsApi: Provider<SessionsApi>,
  private val loginDataVault: LoginDataVault,
  private val sessionObserver: SessionObserver
) {
  /**
   * A PublishRelay drops values that arrive with no subscriber; the subscription made in init is
   * the one that receives them.
   */
  private val tokenRelay = PublishRelay.create<AuthenticationToken>()
  private val resultRelay = BehaviorRelay.create<Pair<AuthenticationToken, Result<AuthenticationToken>>>()
  /**
   * Starts as an already-disposed placeholder, so observeTokenRefreshes can dispose it without a
   * null check.
   */
  private var subscription: Disposable = Disposables.disposed()

  init {
    observeTokenRefreshes()
  }

  private fun observeTokenRefreshes() {
    subscription.dispose()
    // distinctUntilChanged drops a token equal to the last one pushed, so concurrent callers share
    // one request. switchMapSingle cancels an in-flight refresh when a different token arrives.
    subscription = tokenRelay
      .distinctUntilChanged()
      .doOnNext { logIssuedRefresh(currentToken = it) }
      .switchMapSingle { token -> refreshSingle(token).map { token to it } }
      .subscribeBy(
        onError = ::logObserveCrash,
        onNext = resultRelay::accept
      )
  }

  private fun logObserveCrash(it: Throwable) {
    Timber.e(it, "Crashed as we were observing CTA for refresh")
  }

  /**
   * doOnError runs before onErrorResumeNext, so a 403 triggers logout before the error is wrapped
   * as a failure Result.
   */
  private fun refreshSingle(currentToken: AuthenticationToken): Single<Result<AuthenticationToken>> =
    sessionsApi.get().refreshSession(
      currentToken.secretId,
      currentToken.secret,
      currentToken.refreshToken,
      ""
    )
      .doOnSubscribe { logRefreshing(currentToken) }
      .map { it.session.toAuthenticationToken() }
      .doOnSuccess(::storeToken)
      .doOnError { handleRefreshError(it, currentToken) }
      .map { Result.success(it) }
      .onErrorResumeNext { Single.just(Result.failure<AuthenticationToken>(it)) }
      .doOnSuccess(::logRefreshResult)

  private fun logRefreshResult(result: Result<AuthenticationToken>) {
    logSession("Result of the new token request $result")
  }

  private fun handleRefreshError(throwable: Throwable, currentToken: AuthenticationToken) {
    // Only HTTP 403 logs out; network errors and other codes leave the stored token and surface
    // only as a failure.
    val isForbidden = throwable is HttpException && throwable.code() == 403
    if (isForbidden) {
      logSession("Can not refresh token. Logging out. Token was $currentToken")
      sessionObserver.onLoggedOut()
      loginDataVault.clear()
    }
  }

  fun refresh(currentToken: AuthenticationToken): Single<AuthenticationToken> {
    logSession("Called refresh for the old token $currentToken")
    // previous is the pair cached before this call. A replayed pair is accepted only if it was for
    // currentToken; otherwise the caller waits for a newer pair. For example, if the cache holds
    // (A, success B), a caller refreshing A takes it at once, while a caller refreshing B waits
    // for (B, …).
    val previous = resultRelay.value
    // The token is pushed as the subscription begins; because resultRelay replays its latest
    // value, a result that lands immediately is still seen.
    return resultRelay.doOnSubscribe { startRefresh(currentToken) }
      .filter { it.first == currentToken || it !== previous }
      .take(1)
      .firstOrError()
      .map { it.second.getOrThrow() }
  }

  private fun storeToken(authenticationToken: AuthenticationToken) {
    loginDataVault.save(authenticationToken)
  }

  private fun logRefreshing(currentToken: AuthenticationToken) {
    logSession("Refreshing old token $currentToken")
  }

  private fun logIssuedRefresh(currentToken: AuthenticationToken) {
    logSession("Issued refresh for token $currentToken")
  }

  private fun startRefresh(currentToken: AuthenticationToken) {
    logSession("Starting refresh for the old token $currentToken")
    tokenRelay.accept(currentToken)
  }

  private fun logSession(message: String) {
    Timber.tag("Session").d(message)
  }
}
