/*
 * Feeds bottom-navigation badges and the friends-messaging flag from three streams started in
 * init. User notifications are observed continuously, startup data once and configuration
 * continuously. Values reach BadgeUpdateCallback, or messagingEnabled through postValue, so they
 * may arrive off the main thread.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.*
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount

@HiltViewModel
class BadgeViewModel @Inject constructor(
  private val getConfiguration: GetConfiguration,
  private val observeStartup: ObserveStartup,
  private val observeUserNotifications: ObserveUserNotifications,
  internal val getActivitiesTotalCount: GetActivitiesTotalCount
) : ViewModel() {

  internal val disposables = CompositeDisposable()

  private val friendsBadge = MutableLiveData<Int>()

  /**
   * Read-only views let observers watch the counts without setting them.
   */
  val friendsBadgeLive: LiveData<Int> = friendsBadge

  internal val messagesBadge = MutableLiveData<Int>()

  val messagesBadgeLive: LiveData<Int> = messagesBadge

  val messagingEnabled = MutableLiveData<Boolean>()

  override fun onCleared() {
    disposables.dispose()
  }

  private fun observeFriendsMessagingEnabled(getConfiguration: GetConfiguration) {
    getConfiguration()
      .map { it.features.friendsMessaging.enabled }
      .subscribeBy(onError = { FunctionDispatcher(29)(it) }, onNext = messagingEnabled::postValue)
      .addTo(disposables)
  }

  private fun observeStartupActivityCount(observeStartup: ObserveStartup) {
    observeStartup()
      .take(1)
      .firstOrError()
      .subscribeBy(onError = BadgeErrorHandler(1), onSuccess = BadgeUpdateCallback(this, 1))
      .addTo(disposables)
  }

  private fun observeActivityCount(observeUserNotifications: ObserveUserNotifications) {
    observeUserNotifications()
      .subscribeBy(onError = BadgeErrorHandler(0), onNext = BadgeUpdateCallback(this, 0))
      .addTo(disposables)
  }

  /**
   * The init block follows the property initializers, so disposables and the LiveData already
   * exist before any subscription can deliver.
   */
  init {
    observeActivityCount(observeUserNotifications)
    observeStartupActivityCount(observeStartup)
    observeFriendsMessagingEnabled(getConfiguration)
  }

}
