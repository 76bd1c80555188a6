/*
 * Runs the startup screen's load and publishes the outcome through one StateFlow: either the
 * user's session is restored into an authenticated state or the anonymous login state is shown.
 * load reads the stored login data, fetches the account once when data exists, and hands off to
 * loadNext, which applies theme colors, restores purchases held under a payment lock, and combines
 * premium, upgrade, onboarding and terms data. Every state change goes through submitDisplayState,
 * and every subscription is kept in one CompositeDisposable that onCleared clears. setIntent must
 * be called before load for a deep link to affect the anonymous login method.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.fetchPaywall
import uk.co.valroro.feature.paywall.domain.firstPaywall
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class StartupViewModel @Inject constructor(
  private val application: Application,
  private val observeAccount: ObserveAccount,
  private val isPremiumApp: IsPremiumApp,
  private val isCompanionApp: IsCompanionApp,
  private val loginDataVault: LoginDataVault,
  private val localDataStorage: LocalDataStorage,
  private val pushNotificationDeepLink: PushNotificationDeepLink,
  private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
  private val getConfiguration: GetConfiguration,
  private val overrideThemeColors: OverrideThemeColors,
  private val upgradeStrategyFactory: UpgradeStrategy.Factory,
  private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
  private val getOnBoardingStateStatus: GetOnBoardingState,
  private val getPaywall: GetPaywall,
  private val getPaymentLock: GetPaymentLock,
  private val removePaymentLock: RemovePaymentLock,
  private val getTermsPolicyState: GetTermsPolicyState,
  private val errorMapper: ErrorMapper,
) : ViewModel() {

  /**
   * Set by setIntent and read only when the anonymous state is built; while null, no deep link is
   * considered.
   */
  private var intent: Intent? = null
  /**
   * Collects every subscription started by load and loadNext so onCleared can dispose them
   * together.
   */
  private val disposables = CompositeDisposable()
  private val mutableState = MutableStateFlow(StartupScreenState())

  val state: StateFlow<StartupScreenState> = mutableState.asStateFlow()

  // Supplies the device SDK level; the setter lets it be replaced.
  @set:RestrictTo
  var sdkVersionProvider: () -> Int = { Build.VERSION.SDK_INT }

  override fun onCleared() {
    disposables.clear()
  }

  /**
   * Arguments carried by a push notification take priority; the intent's data URI is parsed only
   * when there are none, and null comes back when neither yields arguments.
   */
  fun resolveDeepLink(intent: Intent): DeepLinkArguments? {
    return pushNotificationDeepLink.takeArguments(intent)
      ?: deepLinkArgumentsFactory.fromUri(intent.data)
  }

  /**
   * The reducer runs with the current state as its receiver, so callers use copy(...) to change
   * chosen fields and keep the rest.
   */
  private fun submitDisplayState(reducer: StartupScreenState.() -> StartupScreenState) {
    mutableState.value = mutableState.value.reducer()
  }

  /**
   * Unlike handleLoadError, this leaves errorMessage untouched; it only stops loading and offers
   * load as the retry.
   */
  private fun onUserLoadFailed(error: Throwable) {
    Timber.e(error, "Failed to loadUser()")
    submitDisplayState { copy(loading = false, retryAction = ::load) }
  }

  /**
   * Handles failures of the chain built in loadNext; retry restarts from load, so the stored login
   * data is read again.
   */
  private fun handleLoadError(error: Throwable) {
    submitDisplayState {
      copy(
        loading = false,
        errorMessage = errorMapper.getErrorMessage(error).toString(),
        retryAction = ::load,
      )
    }
  }

  /**
   * Only the first configuration emission is used; if the stream ends without one, firstOrError
   * fails the chain and handleLoadError receives the error.
   */
  private fun observeConfigurationState(): Single<StartupScreenState> {
    return getConfiguration()
      .take(1)
      .firstOrError()
      .flatMap { fetchUpgradeStrategy(configuration = it) }
  }

  private fun fetchUpgradeStrategy(
    configuration: Configuration,
  ): Single<StartupScreenState> {
    return upgradeStrategyFactory.fetchUpgradeStrategy()
      .map { buildScreenState(configuration = configuration, upgradeType = it) }
  }

  /**
   * For example, a deep link of type LOGIN_PASSWORD forces EmailPassword even when configuration
   * names another login method; with no intent or any other type, the configured method is kept.
   */
  private fun buildScreenState(
    configuration: Configuration,
    upgradeType: UpgradeStrategy,
  ): StartupScreenState {
    val deepLinkArguments = intent?.let { resolveDeepLink(intent = it) }
    val isPasswordLink = deepLinkArguments?.type == DeepLinkRequestType.LOGIN_PASSWORD
    return StartupScreenState(
      displayState = AnonymousUser(
        isLockedForMobileApp = isCompanionApp(),
        loginMethod = if (isPasswordLink) EmailPassword else configuration.loginMethod,
      ),
      upgradeStrategy = upgradeType,
      showOsDeprecationWarning = isUpgradeRequired(),
    )
  }

  /**
   * fromCallable treats a null result as empty, so a missing token completes without a value and
   * lets switchIfEmpty in loadNext fall back to the anonymous state.
   */
  private fun loadAuthToken(): Maybe<AuthenticationToken> {
    return Maybe.fromCallable<AuthenticationToken> { loginDataVault.load() }.subscribeOn(Schedulers.io())
  }

  /**
   * The lock's value is not used; its presence alone triggers the restore, and the lock is removed
   * only after the restore completes, so a failed restore leaves the lock in place.
   */
  private fun restoreAndRemoveLock(paymentLock: PaymentLock): Completable {
    return restoreOwnedSubscriptions().andThen(removePaymentLock())
  }

  /**
   * Steps run in order: theme colors, then a purchase restore if a payment lock is present, then
   * the authenticated state. When getPaymentLock yields nothing, the restore is skipped.
   */
  private fun restoreSession(account: Account): Maybe<StartupScreenState> {
    val restorePurchases = getPaymentLock().flatMapCompletable { restoreAndRemoveLock(it) }
    return overrideThemeColors.applyThemeColorsOnStart()
      .andThen(restorePurchases)
      .andThen(authenticatedUserState(account))
      .toMaybe()
  }

  /**
   * The four sources run together, and their results are passed to SessionContext's constructor by
   * position, so their order must match its parameters; the premium result becomes
   * paywallRequired. Any single failure fails the whole zip.
   */
  private fun authenticatedUserState(account: Account): Single<StartupScreenState> {
    return Single.zip(
      isPremiumApp.invoke(),
      upgradeStrategyFactory.fetchUpgradeStrategy(),
      // The profile step is done once the account says so (complete_onboarding), also when the
      // startup answer kept from earlier in this run predates it.
      getOnBoardingStateStatus().map { it.copy(accountOnBoardingCompleted = account.onboardingCompleted) },
      getTermsPolicyState.getPolicyState(LegalType.BOTH),
      ::SessionContext,
    )
      .flatMap { resolveSessionState(it) }
  }

  /**
   * The paywall is fetched only when it is required; otherwise showPaywall is false and no fetch
   * is made.
   */
  private fun resolveSessionState(context: SessionContext): Single<StartupScreenState> {
    return if (context.paywallRequired) {
      getPaywall.fetchPaywall().firstPaywall().map { mapPaywallState(context, it) }
    } else {
      Single.just(
        StartupScreenState(
          displayState = AuthenticatedUser(
            showPaywall = false,
            onBoardingState = context.onBoardingState,
            termsPolicyState = context.termsPolicyState,
          ),
          upgradeStrategy = context.upgradeType,
          showOsDeprecationWarning = isUpgradeRequired(),
        ),
      )
    }
  }

  /**
   * The paywall is shown exactly when the paywall reports no access: hasAccess false gives
   * showPaywall true.
   */
  private fun mapPaywallState(context: SessionContext, paywall: Paywall): StartupScreenState {
    return StartupScreenState(
      displayState = AuthenticatedUser(
        showPaywall = !paywall.hasAccess,
        onBoardingState = context.onBoardingState,
        termsPolicyState = context.termsPolicyState,
      ),
      upgradeStrategy = context.upgradeType,
      showOsDeprecationWarning = isUpgradeRequired(),
    )
  }

  /**
   * The anonymous chain is built first and reused as the fallback, so an account with no stored
   * token still ends in the anonymous state. On success, the new state replaces the old one whole.
   */
  private fun loadNext(account: Account?) {
    var state = overrideThemeColors.applyThemeColorsOnStart().andThen(observeConfigurationState())
    if (account == null) {
      showPrimaryState()
    } else {
      // A stored token restores the authenticated session; without one the anonymous state is used.
      state = loadAuthToken()
        .doOnSuccess { showSecondaryState() }
        .flatMap { restoreSession(account) }
        .switchIfEmpty(state)
    }

    val subscription = state
      .subscribeBy(::handleLoadError) { newState -> submitDisplayState { selectState(newState, this) } }

    disposables.add(subscription)
  }

  /**
   * For example, on SDK 28, which is below Q (29), with the last warning recorded 15 days ago, the
   * result is true; 3 days after hideUpgradeNotification it is false. SDK 29 or higher always
   * gives false.
   */
  fun isUpgradeRequired(): Boolean {
    val shouldShowWarning = (System.currentTimeMillis() - localDataStorage.getLastDeprecationWarningTime()) > staleThresholdMillis
    return (sdkVersionProvider.invoke() < Build.VERSION_CODES.Q) && shouldShowWarning
  }

  /**
   * Recording the current time suppresses the warning for the next 14 days through
   * isUpgradeRequired.
   */
  fun hideUpgradeNotification() {
    localDataStorage.recordDeprecationWarningTime()
  }

  fun setIntent(intent: Intent) {
    this.intent = intent
  }

  /**
   * The vault is read synchronously on the calling thread here, while loadAuthToken reads it again
   * on io. Each call, retries included, adds new subscriptions.
   */
  fun load() {
    val authenticationToken = loginDataVault.load()
    if (authenticationToken == null) {
      loadNext(account = null)
    } else {
      val accountSubscription = observeAccount.invoke()
        .take(1)
        .firstOrError()
        .doOnSubscribe { submitDisplayState { copy(loading = true) } }
        .subscribeBy(::onUserLoadFailed, ::loadNext)

      disposables.add(accountSubscription)
    }
  }

  /**
   * Built by position in the zip in authenticatedUserState, so changing the parameter order
   * changes which value lands in each field.
   */
  class SessionContext(
    val paywallRequired: Boolean,
    val upgradeType: UpgradeStrategy,
    val onBoardingState: OnBoardingState,
    val termsPolicyState: TermsPolicyState,
  )

  /**
   * Used when there is no account, before the anonymous chain emits.
   */
  private fun showPrimaryState() {
    submitDisplayState { copy(loading = true, loadingMessage = application.getString(R.string.ic)) }
  }

  /**
   * Shown once a stored token is found, while the session is being restored.
   */
  private fun showSecondaryState() {
    submitDisplayState { copy(loading = true, loadingMessage = application.getString(R.string.jc)) }
  }

  companion object {
    /** The loaded state replaces the current one whole. */
    @JvmStatic
    fun selectState(newState: StartupScreenState, @Suppress("UNUSED_PARAMETER") current: StartupScreenState) = newState

    /**
     * The minimum time since the last recorded warning before isUpgradeRequired may report true
     * again.
     */
    private val staleThresholdMillis = TimeUnit.DAYS.toMillis(14L)
  }
}
