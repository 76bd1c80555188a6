/*
 * Refreshes account-related data each time the observed lifecycle resumes, and attach wires it to
 * the whole process. On ON_RESUME it first drops the previous refresh's subscriptions and stops if
 * no login is stored. It then reloads the user, requests a subscription refresh, tags Sentry with
 * the cached account id and reschedules event alarms. Failures are only logged through the
 * companion's static handlers. Being a singleton, it shares one CompositeDisposable across every
 * resume.
 */
package uk.co.valroro.feature.home.ui

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.*
import io.sentry.Sentry
import io.sentry.protocol.User
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms
import timber.log.Timber
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class RefreshStartupInfo @Inject constructor(
  private val loginDataVault: LoginDataVault,
  private val accountRepository: AccountRepository,
  private val subscriptionRepository: SubscriptionRepository,
  private val rescheduleEventAlarms: RescheduleEventAlarms
) : LifecycleEventObserver {

  private val disposables = CompositeDisposable()

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when {
      event == Lifecycle.Event.ON_RESUME -> {
        // Clearing before the login check cancels work still running from an earlier resume, even
        // if the user has since logged out. Clear, unlike dispose, keeps the composite usable for
        // the subscriptions added below.
        disposables.clear()

        // Nothing to refresh without a stored login
        if (loginDataVault.load() == null) {
          return
        }

        accountRepository.loadUser()
          .subscribeBy(onError = ::logRefreshUserFailed)
          .addTo(disposables)

        subscriptionRepository.requestRefresh()

        // With no cached account, the Sentry user is left as it was.
        accountRepository.getCachedAccount()?.let {
          User().apply {
            id = it.id
          }.let { Sentry.setUser(it) }
        }

        // The handlers are positional: the first receives errors and the second runs on
        // completion.
        rescheduleEventAlarms.reschedule()
          .subscribeBy(::logRescheduleFailed, ::logRescheduleFinished)
          .addTo(disposables)
      }
    }
  }

  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface Dependencies {
    fun refreshStartupInfo() : RefreshStartupInfo
  }



  companion object {
    @JvmStatic
    fun logRefreshUserFailed(error: Throwable) {
      Timber.e(error, "Failed to refresh user info")
    }

    @JvmStatic
    fun logRescheduleFailed(error: Throwable) {
      Timber.e(error, "Failed to reschedule event alarms")
    }

    @JvmStatic
    fun logRescheduleFinished() {
      Timber.d("Finished rescheduling event alarms")
    }

    /**
     * Puts the singleton on the process lifecycle, so the refresh runs each time the app comes to
     * the foreground.
     */
    fun attach(application: Application) {
      val refreshStartupInfo =
        EntryPointAccessors.fromApplication(application, Dependencies::class.java).refreshStartupInfo()
      ProcessLifecycleOwner.get().lifecycle.addObserver(refreshStartupInfo)
    }
  }

}
