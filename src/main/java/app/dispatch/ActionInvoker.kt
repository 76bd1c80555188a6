/*
 * Carries a target and an integer kind as a Function0 so that many small callbacks share one
 * class. invoke() casts target to the type its kind expects, runs one action and returns that
 * action's result. Branches that only have side effects return Unit, while others return whatever
 * the called method produces, so a caller using the result must know which kind it built. Kinds 0
 * through 28 have their own branches, and any other value goes to removeBookmark. A mismatched
 * target fails with ClassCastException only when invoke() runs.
 */
package app.dispatch

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.EnqueueUtilsKt

import com.pubnub.internal.EndpointCore
import com.pubnub.internal.java.endpoints.DelegatingEndpoint
import com.pubnub.internal.java.endpoints.DelegatingRemoteAction
import com.pubnub.internal.presence.eventengine.effect.WaitEffect
import com.pubnub.internal.retry.RetryableCallback
import com.skydoves.landscapist.DrawablePainter
import com.skydoves.landscapist.`DrawablePainter$callback$2$1`

import dagger.hilt.EntryPoints

import java.util.ArrayList
import java.util.HashSet

import kotlin.reflect.KType

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import timber.log.Timber

import app.functions.LambdaDispatcher
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.compose.molecule.PlatformPlaybackIconButtonSetup1
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel
import uk.co.valroro.feature.account.ui.magiclink.restartMagicLink
import uk.co.valroro.feature.account.ui.saml.SamlViewModel
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel
import uk.co.valroro.feature.account.ui.saml.notifyModelWrapper
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel
import uk.co.valroro.feature.account.ui.welcome.onNextPressed
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity
import uk.co.valroro.feature.bookmark.ui.removeBookmark
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

// Runs one of several actions on the captured target, selected by kind.
class ActionInvoker(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> WaitEffect.a(target as WaitEffect)
        1 -> RetryableCallback.a(target as RetryableCallback)
        2 -> {
            (target as CoroutineLiveData<*>).n = null
            Unit
        }
        3 -> SavedStateHandleSupport.c(target as ViewModelStoreOwner)
        4 -> {
            val owner = target as SavedStateRegistryOwner
            // Registers a Recreator built from the same owner with that owner's lifecycle.
            owner.lifecycle.a(Recreator(owner))
            Unit
        }
        5 -> {
            val impl = target as WorkContinuationImpl
            val TAG = WorkContinuationImpl.i

            val scheduler = EnqueueRunnable.a

            val workManagerImpl = impl.a
            // ids starts as a copy of e and is tested against the prerequisite ids from
            // WorkContinuationImpl.b. Any shared id makes the branch throw before any database
            // work. Example: e={A} with prerequisites {A,B} is a cycle, while prerequisites {B} is
            // not.
            val ids = HashSet<String>()
            ids.addAll(impl.e)
            val prerequisiteIds = WorkContinuationImpl.b(impl)
            var cycles = false
            for (id in ids) {
                if (prerequisiteIds.contains(id)) {
                    cycles = true
                    break
                }
            }
            if (!cycles) {
                ids.removeAll(impl.e)
            }
            if (cycles) {
                throw IllegalStateException("WorkContinuation has cycles ($impl)")
            }
            val workDatabase = workManagerImpl.c
            var workInserted: Boolean
            // Both enqueue calls run between c() and the j() in finally. n() is reached only when
            // both return, and a throw from either propagates with workInserted never assigned.
            workDatabase.c()
            try {
                EnqueueUtilsKt.a(
                    workDatabase,
                    workManagerImpl.b,
                    impl,
                )
                workInserted = EnqueueRunnable.a(impl)
                workDatabase.n()
            } finally {
                workDatabase.j()
            }
            if (workInserted) { // Perform this outside the transaction block.

                // Scheduling runs only when EnqueueRunnable.a returned true; otherwise the branch
                // returns Unit with nothing scheduled.
                Schedulers.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e)
            }
            Unit
        }
        6 -> {
            val workManagerImpl = target as WorkManagerImpl
            val workDatabase = workManagerImpl.c
            // On SDK 34 and above, every job on the scheduler from JobSchedulerExtKt.b is
            // cancelled first. On all versions, the jobs listed by SystemJobScheduler.e are then
            // cancelled one by one by id.
            if (Build.VERSION.SDK_INT >= 34) {
                val jobScheduler = JobSchedulerExtKt.b(workManagerImpl.a)
                jobScheduler.cancelAll()
            }
            val context = workManagerImpl.a
            var jobScheduler: JobScheduler
            val TAG = SystemJobScheduler.p
            jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val pendingJobIds = SystemJobScheduler.e(context, jobScheduler)
            // A null or empty list skips the loop.
            if (pendingJobIds != null && !pendingJobIds.isEmpty()) {
                val iterator = pendingJobIds.iterator()
                while (iterator.hasNext()) {
                    val jobInfo = iterator.next() as JobInfo
                    SystemJobScheduler.c(jobScheduler, jobInfo.id)
                }
            }
            // After cancelling, v().n() runs on the database, and Schedulers.b is called with the
            // same three fields as in kind 5.
            workDatabase.v().n()
            Schedulers.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e)
            Unit
        }
        7 -> EndpointCore.a(target as EndpointCore)
        8 -> DelegatingEndpoint.b(target as DelegatingEndpoint)
        9 -> DelegatingRemoteAction.a(target as DelegatingRemoteAction)
        10 -> {
            val painter = target as DrawablePainter
            // Returns a new callback object bound to the painter, not Unit.
            `DrawablePainter$callback$2$1`(painter)
        }
        // Returns a fresh iterator over the array.
        11 -> (target as Array<*>).iterator()
        12 -> {
            val serializer = target as PolymorphicSerializer<*>
            // Builds a descriptor named kotlinx.serialization.Polymorphic of PolymorphicKind.OPEN
            // with no type parameters. A LambdaDispatcher of kind 21 over the same serializer is
            // passed to the builder, and ContextAwareKt.b combines the result with serializer.a.
            ContextAwareKt.b(
                SerialDescriptorsKt.d(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN.a,
                    arrayOf<SerialDescriptor>(),
                    LambdaDispatcher(serializer, 21),
                ),
                serializer.a,
            )
        }
        // Only the first element is read, so an empty list throws IndexOutOfBoundsException. That
        // element must be a KType.
        13 -> ((target as ArrayList<*>)[0] as KType).h()
        14 -> {
            val impl = target as SerialDescriptorImpl
            // Passes the descriptor together with its own j field.
            PluginGeneratedSerialDescriptorKt.a(impl, impl.j)
        }
        // Kinds 15 to 18 forward to okhttp static helpers and return their results. Kind 18 passes
        // a WebSocketWriter to RealWebSocket.b.
        15 -> ConnectPlan.b(target as Handshake)
        16 -> Http2Connection.l(target as Http2Connection)
        17 -> RealWebSocket.a(target as RealWebSocket)
        18 -> RealWebSocket.b(target as WebSocketWriter)
        19 -> {
            val optLogOut = target as ClearAppDataAndLogout
            // Logs first, then posts a new SingleUseEvent wrapping Unit to logoutEvent through n
            // on each call.
            Timber.a.a("sending onLogOutCompleted")
            optLogOut.logoutEvent.n(SingleUseEvent(Unit))
            Unit
        }
        20 -> {
            val application = target as DiscipleApplication
            // Returns the Dependencies entry point that Hilt's EntryPoints.a looks up from the
            // application.
            EntryPoints.a(DiscipleApplication.Dependencies::class.java, application)
        }
        // Kinds 21 to 28 pass the target to feature helpers. Any kind outside 0 to 28 ends in
        // removeBookmark, which needs a BookmarkUiEntity target.
        21 -> PlatformPlaybackIconButtonSetup1.onPlaybackClick(target as INavigationHandler)
        22 -> DeletePageDialogs.dismissDialogs(target as DeletePageDialogs)
        23 -> ForgotPasswordFragment.goBack(target as ForgotPasswordFragment)
        24 -> restartMagicLink(target as MagicLinkViewModel)
        25 -> notifyModelWrapper(target as SamlViewModel)
        26 -> SamlWebViewAuthModel.closeWebView(target as SamlWebViewAuthModel)
        27 -> onNextPressed(target as WelcomeScreenViewModel)
        28 -> SendBatchEventsRxWorker.resolveDependencies(target as SendBatchEventsRxWorker)
        else -> removeBookmark(target as BookmarkUiEntity)
    }
}
