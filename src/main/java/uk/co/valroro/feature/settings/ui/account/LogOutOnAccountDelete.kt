package uk.co.valroro.feature.settings.ui.account

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.application.ClearAppData
import uk.co.valroro.feature.account.ui.deleteaccount.LogOutAction
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.folder.ui.player.stopPlayback

class LogOutOnAccountDelete @Inject constructor(
    private val clearAppData: ClearAppData
) : LogOutAction {

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindLogOutAction(logOutOnAccountDelete: LogOutOnAccountDelete): LogOutAction
    }

    /**
     * Starts out disposed, so the first dispose() in logOut does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun logOut(activity: FragmentActivity) {
        activity.stopPlayback()
        // The activity is held weakly so the pending clear does not keep it alive; if it is gone,
        // the navigation steps are skipped. (A handler created here and held only weakly could be
        // collected before the clear ends, and the member would stay on the deleted account.)
        val weakActivity = WeakReference(activity)
        // Cancels a clear still running from an earlier call, so repeated calls do not navigate
        // twice.
        disposable.dispose()
        disposable = clearAppData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // Runs on success and on failure, and before onComplete/onError. The launch screen
                // therefore opens with history cleared first, and goBack runs after it.
                weakActivity.get()?.let(NavigationHandler::create)
                    ?.restartStartup()
            }
            .subscribeBy(
                onError = {
                    weakActivity.get()?.let(NavigationHandler::create)
                        ?.navigateBack()
                },
                onComplete = {
                    weakActivity.get()?.let(NavigationHandler::create)
                        ?.navigateBack()
                }
            )
    }
}
