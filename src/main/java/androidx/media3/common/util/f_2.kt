/*
 * Bundles many unrelated deferred tasks into one Runnable. A constructor stores an integer kind in
 * a and up to three untyped arguments in g, d and h, and run switches on the kind, casts the
 * arguments back and does that task. The tasks include chaining a Guava future through an async
 * transform, completing a session future, forwarding media format and DRM events, finishing or
 * starting WorkManager work, evaluating WebView script, querying billing purchase history through
 * reflection, persisting a Sentry trace and scheduling a transport event. The vals are set once at
 * construction, and only the scheduling constructor fills callback.
 */
package androidx.media3.common.util

import android.content.Context
import android.webkit.ValueCallback

import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.p
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.session.SessionResult
import androidx.media3.session.e_2
import androidx.paging.PagingDataAdapter
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.CancelWorkRunnable

import app.billing.BillingLogRunnable

import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import io.reactivex.SingleEmitter
import io.sentry.Scope
import io.sentry.SpanContext
import io.sentry.cache.PersistingScopeObserver

import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter
import uk.co.valroro.feature.post.ui.home.LegacyHomeImplementation
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter

public class f_2 : Runnable {
    /**
     * Chooses the branch of run. Kinds outside 0 to 17 fall to the else branch, so 18 or any other
     * value runs the header attach.
     */
    @JvmField
    public val a: Int

    /**
     * Each branch casts g, d and h to its own types only when run executes. A type that does not
     * fit the kind fails there with ClassCastException, not at construction.
     */
    @JvmField
    public val g: Any?

    @JvmField
    public val d: Any?

    @JvmField
    public val h: Any?

    // Set only by the scheduling constructor: kind 13 tells it the outcome.
    private var callback: TransportScheduleCallback? = null

    public constructor(scheduler: DefaultScheduler?, transportContext: TransportContext?, callback: TransportScheduleCallback?, event: EventInternal?) {
        // Kind 13 is the scheduling branch in run, which reads scheduler, transportContext and
        // event from g, d and h, and reports to callback.
        a = 13
        g = scheduler
        d = transportContext
        h = event
        this.callback = callback
    }

    /**
     * The first three arguments go to g, d and h in order. The kind must match the types its
     * branch casts to. Callback stays null here, so kind 13 built this way reports to no one.
     */
    public constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) {
        a = kind
        g = firstArg
        d = secondArg
        h = thirdArg
    }

    // Stores the first two arguments the other way round.
    public constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int, swapped: Boolean) {
        a = kind
        d = firstArg
        g = secondArg
        h = thirdArg
    }

    /**
     * Runs exactly one branch per call and returns nothing. Futures and callbacks carry the
     * outcomes, and exceptions escape from branches that do not catch them.
     */
    override fun run() {
        when (a) {
            0 -> {
                val input = g as ListenableFuture<Any?>
                val output = d as SettableFuture<Any?>
                val transform = h as AsyncFunction<Any?, Any?>
                // Input must already be done. Futures.getDone throws IllegalStateException
                // otherwise, which the RuntimeException branch turns into a failed output.
                val value = try {
                    Futures.getDone(input)
                } catch (e: CancellationException) {
                    // Cancellation is passed on without interrupting whatever output is running.
                    output.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    // The cause is unwrapped so that output fails with input's own error. The
                    // ExecutionException itself is used only when it has no cause.
                    val cause = e.cause
                    output.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    output.setException(e)
                    return
                } catch (e: Error) {
                    output.setException(e)
                    return
                }
                try {
                    // setFuture ties output to the transform's future, so output finishes when
                    // that future does. A throw from apply, or a null future rejected by
                    // setFuture, fails output instead.
                    output.setFuture(transform.apply(value))
                } catch (e: Throwable) {
                    output.setException(e)
                }
            }

            1 -> {
                val result = d as SettableFuture<Any?>
                val task = g as e_2
                val sessionResult = h as SessionResult?
                try {
                    // A cancelled result skips the task entirely. Otherwise the task runs first,
                    // and result is set to sessionResult, which may be null, only after the task
                    // returns.
                    if (!result.isCancelled) {
                        task.run()
                        result.set(sessionResult)
                    }
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }

            2 -> {
                // dispatcher.b must be non-null here, and the same holds in kind 4. The !! throws
                // NullPointerException otherwise.
                val dispatcher = g as AudioRendererEventListener.EventDispatcher
                val format = d as Format
                val evaluation = h as DecoderReuseEvaluation?
                dispatcher.b!!.onAudioInputFormatChanged(format, evaluation)
            }

            3 -> {
                val dispatcher = g as DrmSessionEventListener.EventDispatcher
                val eventListener = d as DrmSessionEventListener
                val error = h as Exception
                // The listener comes from d, while the window index and media period id come from
                // the dispatcher in g.
                eventListener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
            }

            4 -> {
                val dispatcher = g as VideoRendererEventListener.EventDispatcher
                val format = d as Format
                val evaluation = h as DecoderReuseEvaluation?
                dispatcher.b!!.onVideoInputFormatChanged(format, evaluation)
            }

            5 -> {
                val processor = d as Processor
                val future = g as ListenableFuture<*>
                val wrapper = h as WorkerWrapper
                // Treated as needing a reschedule when the result can't be read.
                var needsReschedule = true
                try {
                    // get blocks this thread until the future completes.
                    needsReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // processor.k is held for both the removal and every listener call, so listeners
                // run under that lock.
                synchronized(processor.k) {
                    val id = wrapper.a.generationalId()
                    val workSpecId = id.workSpecId
                    // This is an identity check. The entry is removed only if it is still this
                    // wrapper, so a different wrapper registered for the same id stays.
                    if (processor.c(workSpecId) === wrapper) {
                        processor.b(workSpecId)
                    }
                    // Fetched only; nothing is logged here.
                    Logger.get()
                    val listeners = processor.j
                    // Each listener gets the generational id and the reschedule flag, in list
                    // order.
                    for (index in 0 until listeners.size) {
                        (listeners[index] as ExecutionListener).onExecuted(id, needsReschedule)
                    }
                }
            }

            6 -> {
                // extras may be null and is passed through unchanged.
                val launcher = g as WorkLauncherImpl
                val token = d as StartStopToken
                val extras = h as WorkerParameters.RuntimeExtras?
                launcher.a.startWork(token, extras)
            }

            7 -> {
                val database = g as WorkDatabase
                val name = d as String
                val workManager = h as WorkManagerImpl
                // Each id from database.v().h(name) is cancelled in turn. An empty list does
                // nothing.
                val workSpecIds = database.v().h(name)
                for (index in 0 until workSpecIds.size) {
                    CancelWorkRunnable.a(workManager, workSpecIds[index] as String)
                }
            }

            8 -> {
                // The script runs on webView.h. A null callback means no result is delivered.
                val webView = g as MockCordovaWebViewImpl
                val script = d as String
                val callback = h as ValueCallback<String>?
                webView.h.evaluateJavascript(script, callback)
            }

            9 -> {
                val wrapperRef = g as Ref.ObjectRef<*>
                val version = d as InAppPurchaseUtils.BillingClientVersion
                val context = h as Context
                // If CrashShieldHandler already marks InAppPurchaseAutoLogger as crashing, this
                // branch does nothing. Any throw inside is handed to CrashShieldHandler.a and not
                // rethrown.
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger::class.java)) {
                    try {
                        (wrapperRef.element as InAppPurchaseBillingClientWrapper)
                            .a(InAppPurchaseUtils.IAPProductType.SUBS, BillingLogRunnable(version, context, 1))
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                    }
                }
            }

            10 -> {
                val wrapper = g as InAppPurchaseBillingClientWrapperV2V4
                val productType = d as InAppPurchaseUtils.IAPProductType
                val completion = h as Runnable
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    try {
                        val listenerClass = wrapper.f
                        // The proxy implements the listener interface held in wrapper.f and routes
                        // its calls to a PurchaseHistoryResponseListenerWrapper that carries
                        // productType and completion.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            wrapper.PurchaseHistoryResponseListenerWrapper(productType, completion)
                        )
                        val clientClass = wrapper.b
                        val queryMethod = wrapper.j
                        var billingClient: Any? = null
                        // The billing client stays null if the wrapper instance is marked crashing
                        // or reading a throws, and the query call below still runs with it.
                        // Failures here are recorded against the instance, while the outer catch
                        // records them against the class.
                        if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                billingClient = wrapper.a
                            } catch (e: Throwable) {
                                CrashShieldHandler.a(wrapper, e)
                            }
                        }
                        InAppPurchaseUtils.d(queryMethod, clientClass, billingClient, productType.type, listener)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV2V4::class.java, e)
                    }
                }
            }

            11 -> {
                val wrapper = g as InAppPurchaseBillingClientWrapperV5V7
                val productType = d as InAppPurchaseUtils.IAPProductType
                val completion = h as Runnable
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    try {
                        val listenerClass = wrapper.o
                        // Follows kind 10, except that productType and completion reach
                        // ListenerWrapper as an array and the query gets a params object instead
                        // of a type string.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            wrapper.ListenerWrapper(arrayOf<Any?>(productType, completion))
                        )
                        val clientClass = wrapper.b
                        val queryMethod = wrapper.q
                        val billingClient: Any? = if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                wrapper.a
                            } catch (e: Throwable) {
                                CrashShieldHandler.a(wrapper, e)
                                null
                            }
                        } else {
                            null
                        }
                        val paramsBuilderClass = wrapper.k
                        var queryParams: Any? = null
                        if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                val paramsClass = wrapper.i
                                // The params come from three chained InAppPurchaseUtils.d calls: r
                                // on paramsClass with a null receiver, then t on that builder with
                                // productType.type, then s on the result. Any throw leaves
                                // queryParams null, and the query is still made.
                                val builder = InAppPurchaseUtils.d(wrapper.r, paramsClass, null)
                                val typedBuilder = InAppPurchaseUtils.d(wrapper.t, paramsBuilderClass, builder, productType.type)
                                queryParams = InAppPurchaseUtils.d(wrapper.s, paramsBuilderClass, typedBuilder)
                            } catch (e: Throwable) {
                                CrashShieldHandler.a(wrapper, e)
                            }
                        }
                        InAppPurchaseUtils.d(queryMethod, clientClass, billingClient, queryParams, listener)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV5V7::class.java, e)
                    }
                }
            }

            12 -> {
                val observer = g as PersistingScopeObserver
                val spanContext = d as SpanContext?
                val scope = h as Scope
                // With no span context, one is built from scope.r's a and b with operation
                // "default" and marked "auto". trace.json is therefore written in both cases.
                if (spanContext == null) {
                    val propagationContext = scope.r
                    val context = SpanContext(propagationContext.a, propagationContext.b, "default", null)
                    context.s = "auto"
                    observer.f(context, "trace.json")
                } else {
                    observer.f(spanContext, "trace.json")
                }
            }

            13 -> {
                val scheduler = g as DefaultScheduler
                val transportContext = d as TransportContext
                val event = h as EventInternal
                val logger = DefaultScheduler.f
                try {
                    // Backends are looked up in scheduler.c by the context's backend name.
                    val backend: TransportBackend? = scheduler.c.get(transportContext.backendName)
                    // An unregistered name is not thrown. It is logged and reported to callback as
                    // an IllegalArgumentException.
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(event)
                        // The decorated event, not the original, goes into p with kind 4, and that
                        // p is passed to scheduler.e's c. Callback then gets null once that call
                        // returns without throwing.
                        scheduler.e.c(p(scheduler, transportContext, decorated, 4))
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // An exception from the lookup, the decoration or the hand-off is logged with
                    // its message and given to callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }

            // Kinds 14 to 17 and the else branch only cast and forward to static helpers. The
            // argument order differs per helper; for example, kind 15 passes d before g.
            14 -> FolderPlayerConnection.attachController(
                g as ListenableFuture<*>, d as FolderPlayerConnection, h as LifecycleOwner
            )

            15 -> MediaBrowserController.handleChildrenResult(
                d as MediaBrowserController, g as ListenableFuture<*>, h as SingleEmitter<*>
            )

            16 -> MusicPlayerPresenter.updateMetadata(
                g as ListenableFuture<*>, d as MusicPlayerPresenter, h as MediaMetadata
            )

            17 -> LegacyHomeImplementation.onCarouselAttached(
                g as LegacyHomeImplementation, d as PagingDataAdapter<*, *>, h as CarouselAdapter
            )

            else -> LegacyHomeImplementation.onHeaderAttached(
                g as LegacyHomeImplementation, d as HeaderAdapter, h as PagingDataAdapter<*, *>
            )
        }
    }
}
