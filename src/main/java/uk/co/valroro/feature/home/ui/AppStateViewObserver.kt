/*
 * Opens the paywall purchase flow on the activity it observes when a logged-in member is in a
 * premium app. On ON_CREATE it subscribes to the view model's paywall events, and on ON_START it
 * builds a PaywallNavigation for the activity. On each ON_RESUME it starts a new premium check
 * that posts a paywall event. Each event is consumed once through SingleUseEvent.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUseEvent

class AppStateViewObserver(
  private val activity: MainActivity,
  private val appStateViewModel: AppStateViewModel,
  private val paywallNavigationFactory: PaywallNavigation.Factory,
) : LifecycleEventObserver {

  /**
   * Lets MainActivity pull the factory from the singleton component through EntryPoints, because
   * this observer is built by hand and not injected.
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface Dependencies {
    val paywallNavigationFactory: PaywallNavigation.Factory
  }

  /**
   * Null until the first ON_START, and replaced with a new instance on every ON_START.
   */
  private var paywallNavigation: PaywallNavigation? = null

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_START) {
      paywallNavigation = paywallNavigationFactory.create(activity)
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // Bound to source, so observing ends with that lifecycle; the safe call skips startBuy while
      // no navigation exists yet.
      appStateViewModel.paywallEvents.observeSingleUseEvent(source) { paywall ->
        paywallNavigation?.startBuy(paywall)
      }
    }

    if (event == Lifecycle.Event.ON_RESUME) {
      // A null load means no stored login, so no check runs; each subscription lives until the
      // view model is cleared, not until pause.
      if(appStateViewModel.loginDataVault.load() != null) {
        // getPaywall runs only in a premium community (as at start-up and in AppStateCallback).
        // Errors are only logged. postValue is needed because the result arrives on an io thread.
        appStateViewModel
          .isPremiumApp()
          .subscribeOn(Schedulers.io())
          .filter { it }
          .flatMapSingleElement { appStateViewModel.getPaywall() }
          .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { paywall ->
              appStateViewModel.paywallEvent.postValue(SingleUseEvent(paywall))
            })
          .addTo(appStateViewModel.disposables)
      }
    }
  }


}
