/*
 * Backs the notification centre screen: it loads notification activities and marks them seen or
 * unseen through injected Rx use cases, then publishes the results through LiveData. Every
 * subscription is added to one CompositeDisposable, which onCleared disposes. Construction stores
 * whether system notifications are enabled in the SavedStateHandle and resets the unread counter.
 * Later calls compare the live system setting with that stored value to choose which prompt
 * analytics event to send. The settings prompt is offered only when notifications are off and no
 * dismissal timestamp younger than three days sits in the default SharedPreferences. Mark-all-seen
 * results arrive as a MarkAllSeen event whose onConsumed callback clears it.
 */
package uk.co.valroro.feature.notification.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import android.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.notification.analytics.NotificationsPromptAgreed
import uk.co.valroro.feature.notification.analytics.NotificationsPromptEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptNotEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptShown
import uk.co.valroro.feature.notification.analytics.NotificationsPromptSnoozed
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.MarkActivitySeen
import uk.co.valroro.feature.notification.domain.MarkAllAsRead
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class NotificationCentreViewModel @Inject constructor(
  private val savedState: SavedStateHandle,
  private val application: Application,
  private val analyticsClient: AnalyticsClient,
  private val getActivitiesUseCase: GetNotificationActivities,
  private val markAllAsReadUseCase: MarkAllAsRead,
  private val resetUnreadCounterUseCase: ResetUnreadActivitiesCounter,
  private val markActivitySeenUseCase: MarkActivitySeen
) : ViewModel() {
  /**
   * Uses the default shared preferences file name, so the dismissal timestamp lives in the
   * app-wide default store rather than in a file of its own.
   */
  private val preferences: SharedPreferences = application.getSharedPreferences(
    PreferenceManager.getDefaultSharedPreferencesName(application),
    Context.MODE_PRIVATE
  )
  /**
   * Disposing this in onCleared stops pending use-case callbacks from writing LiveData after the
   * view model is gone.
   */
  private val disposables = CompositeDisposable()

  /**
   * Holds the latest mark-all-seen outcome until the observer calls onConsumed, which swaps in an
   * empty MarkAllSeen so the same outcome is not acted on again.
   */
  private val markAllSeenState = MutableLiveData<MarkAllSeen>()
  private val activities = MutableLiveData<List<NotificationActivity>>()

  private var notificationsEnabled: Boolean = false

  /**
   * The snapshot has to be taken before any prompt is shown, because
   * trackNotificationsPromptOutcome compares the later system setting against it.
   */
  init {
    setNotificationsEnabled(isSystemNotificationsEnabled())
    resetUnreadCounter()
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun getMarkAllSeenState(): MutableLiveData<MarkAllSeen> {
    return markAllSeenState
  }

  fun getActivities(): MutableLiveData<List<NotificationActivity>> {
    return activities
  }

  /**
   * The shown event is sent on every call that returns true, so each call counts as a separate
   * impression.
   */
  fun shouldPromptForNotifications(): Boolean {
    val shouldShow = shouldShowSettingsPrompt() && !isSystemNotificationsEnabled()
    if (shouldShow) {
      analyticsClient.send(NotificationsPromptShown())
    }
    return shouldShow
  }

  /**
   * Shares its use case with markAllAsUnseen, which passes false instead of true. Success
   * refreshes the list and posts a success event; failure posts an event that carries the
   * throwable.
   */
  fun markAllAsSeen() {
    val disposable = markAllAsReadUseCase(true).subscribeBy(
      onComplete = ::onMarkAllSeenCompleted,
      onError = ::reportMarkAllAsSeenFailure
    )
    disposables.add(disposable)
  }

  /**
   * On completion the whole list is reloaded rather than just the one item being changed; errors
   * are only logged.
   */
  fun markSeen(activityId: String) {
    val disposable = markActivitySeenUseCase(activityId).subscribeBy(
      onComplete = {
        refresh()
      },
      onError = ::logMarkSeenError
    )
    disposables.add(disposable)
  }

  /**
   * The stored time makes shouldShowSettingsPrompt return false until more than three days have
   * passed.
   */
  fun dismissSettingsPrompt() {
    preferences.edit {
      putLong(SETTINGS_DISMISSED_KEY, System.currentTimeMillis())
    }
  }

  /**
   * If the snapshot was false and notifications are now on, Enabled is sent; if the snapshot was
   * true and they are now off, NotEnabled is sent; if nothing changed, no event is sent.
   */
  fun trackNotificationsPromptOutcome() {
    val nowEnabled = isSystemNotificationsEnabled()
    when {
      nowEnabled && !wasNotificationsEnabled() -> {
        analyticsClient.send(NotificationsPromptEnabled())
      }

      !nowEnabled && wasNotificationsEnabled() -> {
        analyticsClient.send(NotificationsPromptNotEnabled())
      }
    }
  }

  fun trackPromptAgreed() {
    analyticsClient.send(NotificationsPromptAgreed())
  }

  fun trackPromptSnoozed() {
    analyticsClient.send(NotificationsPromptSnoozed())
  }

  fun markAllAsUnseen() {
    val disposable =
      markAllAsReadUseCase(false).subscribeBy(onComplete = ::onUnMarkSeenAllCompleted, onError = { e -> logUnMarkSeenAllError(e) })
    disposables.add(disposable)
  }

  /**
   * Replaces the published list with the full result; on error the previous list stays in place.
   */
  fun refresh() {
    val disposable = getActivitiesUseCase().subscribeBy(
      onSuccess = ::publishActivities,
      onError = ::logRefreshError
    )
    disposables.add(disposable)
  }

  /**
   * refresh only subscribes here, so the success event can be set before the reloaded list is
   * published.
   */
  private fun onMarkAllSeenCompleted() {
    refresh()
    markAllSeenState.value = MarkAllSeen(success = true) { resetMarkAllSeen() }
    Timber.d("markAllAsSeen completed")
  }

  private fun reportMarkAllAsSeenFailure(throwable: Throwable) {
    Timber.e(throwable, "markAllAsSeen failed")
    markAllSeenState.value = MarkAllSeen(throwable = throwable) { resetMarkAllSeen() }
  }

  private fun resetMarkAllSeen() {
    markAllSeenState.value = MarkAllSeen()
  }

  private fun onUnMarkSeenAllCompleted() {
    refresh()
    Timber.d("unMarkSeenAll completed")
  }

  private fun logUnMarkSeenAllError(throwable: Throwable) {
    Timber.e(throwable, "unMarkSeenAll failed")
  }

  private fun logMarkSeenAllError(throwable: Throwable) {
    Timber.e(throwable, "markSeenAll()")
  }

  private fun logMarkSeenAllSuccess() {
    Timber.d("markSeenAll() succeeds")
  }

  private fun logMarkSeenError(throwable: Throwable) {
    Timber.e(throwable, "markSeen()")
  }

  private fun logRefreshError(throwable: Throwable) {
    Timber.e(throwable, "refresh")
  }

  private fun publishActivities(notificationActivity: List<NotificationActivity>) {
    activities.value = notificationActivity
  }

  /**
   * Reads the system setting on every call instead of caching it.
   */
  private fun isSystemNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(application).areNotificationsEnabled()
  }

  /**
   * Example: dismissed two days ago gives 172,800,000 ms, which is not above 259,200,000, so the
   * result is false. Because the comparison is strict, exactly three days is still false.
   */
  private fun shouldShowSettingsPrompt(): Boolean {
    if (!preferences.contains(SETTINGS_DISMISSED_KEY)) {
      return true
    } else {
      val savedTime = preferences.getLong(SETTINGS_DISMISSED_KEY, 0)
      val currentTime = System.currentTimeMillis()
      return currentTime - savedTime > dismissDelayMillis
    }
  }

  /**
   * A missing key, meaning no snapshot was ever stored, reads as false.
   */
  private fun wasNotificationsEnabled(): Boolean {
    return savedState.get<Boolean>(STATE_NOTIFICATIONS_ENABLED) ?: false
  }

  /**
   * The outcome of the reset is only logged and leaves the UI state unchanged.
   */
  private fun resetUnreadCounter() {
    val disposable =
      resetUnreadCounterUseCase().subscribeBy(onComplete = ::logMarkSeenAllSuccess, onError = ::logMarkSeenAllError)
    disposables.add(disposable)
  }

  private fun setNotificationsEnabled(enabled: Boolean) {
    notificationsEnabled = enabled
    savedState[STATE_NOTIFICATIONS_ENABLED] = enabled
  }

  /**
   * The all-default instance, with both fields null and a no-op onConsumed, stands for "nothing
   * pending". The view model sets either success or throwable, never both.
   */
  data class MarkAllSeen(
    val success: Boolean? = null,
    val throwable: Throwable? = null,
    val onConsumed: (() -> Unit)? = {}
  )

  companion object {
    // Named entry points of this view model's callbacks, for NotificationCentreViewModelHandler
    // and NotificationCentreViewModelInvoker.
    @JvmStatic
    fun handleActivitiesLoaded(viewModel: NotificationCentreViewModel, activities: List<NotificationActivity>) =
      viewModel.publishActivities(activities)

    @JvmStatic
    fun handleMarkAllSeenError(viewModel: NotificationCentreViewModel, throwable: Throwable) =
      viewModel.reportMarkAllAsSeenFailure(throwable)

    @JvmStatic
    fun handleRefreshAfterMarkSeen(viewModel: NotificationCentreViewModel) = viewModel.refresh()

    @JvmStatic
    fun handleMarkAllSeenReset(viewModel: NotificationCentreViewModel) = viewModel.resetMarkAllSeen()

    @JvmStatic
    fun handleMarkAllSeenUndo(viewModel: NotificationCentreViewModel) = viewModel.markAllAsUnseen()

    @JvmStatic
    fun handleUnMarkSeenAllSuccess(viewModel: NotificationCentreViewModel) = viewModel.onUnMarkSeenAllCompleted()

    @JvmStatic
    fun handleMarkAllSeenSuccess(viewModel: NotificationCentreViewModel) = viewModel.onMarkAllSeenCompleted()

    private const val STATE_NOTIFICATIONS_ENABLED = "lastNotificationsEnabled"

    @Deprecated(
      message = "do not use from the UI, could be removed from the implementation",
      level = DeprecationLevel.WARNING
    )
    private const val SETTINGS_DISMISSED_KEY = "KEY_SETTINGS_DISMISSED"

    // Three days, which is 259,200,000 ms.
    private val dismissDelayMillis = TimeUnit.DAYS.toMillis(3)
  }
}
