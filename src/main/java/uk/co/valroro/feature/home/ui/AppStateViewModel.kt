/*
 * Holds what the paywall check needs across the activity's lifecycle: the use cases, the login
 * vault, a bag for subscriptions and a LiveData of one-shot paywall events. AppStateViewObserver
 * runs its subscriptions through these members and adds them to disposables, so clearing this view
 * model disposes any check still running.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.auth.LoginDataVault

@HiltViewModel
class AppStateViewModel @Inject constructor(
  val getPaywall: GetPaywall,
  val isPremiumApp: IsPremiumApp,
  val loginDataVault: LoginDataVault
): ViewModel() {
  val disposables = CompositeDisposable()
  val paywallEvent = MutableLiveData<SingleUseEvent<Paywall>>()
  /**
   * The same object as paywallEvent, not a read-only view, so the poster and the observer share
   * one LiveData.
   */
  val paywallEvents = paywallEvent
  /**
   * Whether the paywall must be shown, published by AppStateCallback after the premium check; each
   * answer is handled once.
   */
  val mutableState = MutableLiveData<SingleUseEvent<Boolean>>()

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }
}
