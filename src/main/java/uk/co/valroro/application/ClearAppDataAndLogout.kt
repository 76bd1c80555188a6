/*
 * Logs the user out from an activity. It stops folder playback, then unregisters the device on the
 * backend using the installation id when there is one, then runs the full app-data wipe.
 * Completion is signalled through a single-use LiveData event that the caller's listener observes.
 * The chain is held in one disposable, so a second logout call cancels any logout still in flight
 * before starting its own. The event is posted on both success and failure, so the listener is not
 * skipped when clearing fails.
 */
package uk.co.valroro.application

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.folder.ui.player.stopFolderPlayback
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvent

@Singleton
class ClearAppDataAndLogout @Inject constructor(
    private val clearAppData: ClearAppData,
    private val accountRepository: AccountRepository,
    private val installation: Installation,
) {
    /**
     * Widens the activity to a nullable Context so that the weak reference below is typed as
     * Context.
     */
    private val contextMapper = { it: FragmentActivity -> it as Context? }

    /**
     * Shared by every logout call; each call registers another observer bound to the lifecycle of
     * the activity passed in.
     */
    private val logoutEvent = MutableLiveData<SingleUseEvent<Unit>>()

    /**
     * Starts already disposed so that the dispose call on the first logout has no effect.
     */
    internal var disposable: Disposable = Disposables.disposed()

    fun logout(
        activity: FragmentActivity,
        listener: () -> Unit,
    ) {
        stopFolderPlayback(activity)

        // The listener is only called while the screen that asked for the logout is still alive
        val contextReference = WeakReference(contextMapper(activity))
        logoutEvent.observeEvent(activity) {
            if (contextReference.get() != null) listener()
        }

        Timber.i("We are cleaning app state and logging out")

        // Cancels the previous logout chain, if any, before the field is replaced.
        disposable.dispose()

        // Maybe.fromCallable completes empty when the callable returns null, so with no
        // installation id the backend logout is skipped and the chain goes straight to the data
        // wipe. A backend logout error is logged and swallowed, so local data is wiped even when
        // the server cannot be reached. Results are observed on the main thread before the event
        // is posted.
        disposable = Maybe
            .fromCallable<String> { installation.getInstallationId() }
            .doOnComplete { Timber.d("No GCM token to unregister") }
            .flatMapCompletable { installationId ->
                accountRepository
                    .logout(installationId)
                    .doOnSubscribe { Timber.d("Starting GCM device unregistration") }
                    .doOnComplete { Timber.d("GCM device unregistered") }
                    .doOnError { Timber.w(it, "Failed to unregister GCM device") }
                    .onErrorComplete()
            }
            .andThen(clearAppData().doOnComplete { Timber.d("Finished clearing all app state") })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    logoutEvent.postValue(SingleUseEvent(Unit))
                    Timber.e(it, "Failed to log out")
                },
                onComplete = { logoutEvent.postValue(SingleUseEvent(Unit)) },
            )
    }
}
