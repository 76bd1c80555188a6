/*
 * Wraps a target object and an integer kind into a Runnable so that one class can carry many small
 * deferred actions. run() casts target to the type its kind expects and performs that one action.
 * The kind is fixed at construction and is never checked against the target, so a mismatched pair
 * fails with ClassCastException only when run() is called. Kinds 0 through 28 each have a branch,
 * and any other value falls through to the AtMentionWatcherImpl branch. The secondary constructor
 * fixes kind to 19, which is the branch that reads a map entry.
 */
package app.callback

import android.app.Activity
import android.os.Trace
import android.view.View
import android.widget.ImageView

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.core.util.Consumer
import androidx.drawerlayout.widget.DrawerLayout
import androidx.emoji2.emojipicker.EmojiView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveDataPublisher
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.i
import androidx.window.layout.WindowLayoutInfo

import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.pubnub.internal.eventengine.EffectDispatcher
import com.pubnub.internal.eventengine.EventEngine
import com.telefonica.nestedscrollwebview.helper.CoordinatorLayoutChildHelper

import io.reactivex.disposables.Disposable
import io.sentry.android.core.internal.modules.AssetsModulesLoader
import io.sentry.logger.LoggerBatchProcessor

import kotlinx.coroutines.Job

import app.adapters.SwitchAdapter
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.event.ui.EventListFragment
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl

// Runs one of several actions on the captured target, selected by kind.
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    // Notifies the entry's event handler; the event itself is not kept.
    constructor(entry: Map.Entry<*, *>, event: Event<*>) : this(entry, 19)

    /**
     * Holds no state besides target and kind, and runs exactly one branch per call. Exceptions
     * from the chosen action reach the caller, except in kinds 14, 15 and 24, which catch them
     * themselves.
     */
    override fun run() {
        when (kind) {
            0 -> (target as CoordinatorLayoutChildHelper).a()
            1 -> RippleHostView.a(target as RippleHostView)
            2 -> {
                val composeView = target as AndroidComposeView
                // J0 is cleared before D0 is read. D0 must be non-null, or the !! throws
                // NullPointerException before X is reached.
                composeView.J0 = false
                val lastHoverEvent = composeView.D0!!
                // actionMasked 10 is MotionEvent.ACTION_HOVER_EXIT. Any other stored action
                // throws, so X only ever receives an exit event.
                if (lastHoverEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.X(lastHoverEvent)
            }
            3 -> {
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.a.a(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.e()
                } finally {
                    Trace.endSection()
                }
                delegate.I = false
            }
            4 -> {
                val drawerLayout = target as DrawerLayout
                drawerLayout.c(false)
                throw NullPointerException()
            }
            5 -> {
                val imageView = target as ImageView
                // 128 is AccessibilityEvent.TYPE_VIEW_HOVER_ENTER. Kind 6 sends the same event for
                // an EmojiView.
                imageView.sendAccessibilityEvent(128)
            }
            6 -> {
                val emojiView = target as EmojiView
                emojiView.sendAccessibilityEvent(128)
            }
            7 -> {
                val subscriber = target as LiveDataPublisher.LiveDataSubscription<*>
                if (subscriber.g) {
                    throw NullPointerException()
                }
                // Reached only when g is false, and then o on the subscription is cleared.
                subscriber.o = null
            }
            8 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.p
                // Counters are checked in order. With d at 0, g is set and ON_PAUSE is sent.
                // ON_STOP follows only if a is also 0 and g is set, where g may also still be true
                // from an earlier call. Example: d=0 and a=0 gives PAUSE, then STOP with h=true;
                // d=0 and a=1 gives only PAUSE.
                if (owner.d == 0) {
                    owner.g = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }

                if (owner.a == 0 && owner.g) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.h = true
                }
            }
            9 -> {
                val throwable = target as Throwable
                // Kind 9 always throws, with the target Throwable kept as the cause.
                throw RuntimeException(
                    "LiveData does not handle errors. Errors from publishers" +
                        " should be handled upstream and propagated as state",
                    throwable,
                )
            }
            10 -> {
                val collector = target as DefaultAnalyticsCollector
                // One event time from B() is used both as the first argument and inside
                // i(eventTime), then d() is called on p.
                val eventTime = collector.B()
                collector.B0(eventTime, 1028, i(eventTime))
                collector.p.d()
            }
            // Delivers a WindowLayoutInfo with an empty feature list to the consumer.
            11 -> (target as Consumer<WindowLayoutInfo>).accept(WindowLayoutInfo(emptyList()))
            // A null target makes this branch do nothing; otherwise c(null) is called on the job.
            12 -> (target as Job?)?.c(null)
            13 -> (target as Disposable).dispose()
            14 -> {
                val reason = target as FlushReason
                // Kinds 14, 15 and 24 share the same guard: nothing runs when CrashShieldHandler.b
                // returns true for the class, and a Throwable from the call goes to
                // CrashShieldHandler.a instead of propagating.
                if (!CrashShieldHandler.b(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.d(reason)
                    } catch (tr: Throwable) {
                        CrashShieldHandler.a(AppEventQueue::class.java, tr)
                    }
                }
            }
            15 -> {
                val matcher = target as CodelessMatcher
                if (!CrashShieldHandler.b(CodelessMatcher::class.java)) {
                    try {
                        matcher.b()
                    } catch (tr: Throwable) {
                        CrashShieldHandler.a(CodelessMatcher::class.java, tr)
                    }
                }
            }
            16 -> {
                val uploader = target as WorkInitializer
                // Hands d.c a SwitchAdapter built from the same target with kind 21.
                uploader.d.c(SwitchAdapter(uploader, 21))
            }
            17 -> CarouselLayoutManager.d(target as CarouselLayoutManager)
            18 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            // Pairs with the secondary constructor. Only the entry's key is used, with a() called
            // on it, and the value is never read.
            19 -> (target as Map.Entry<EventHandler<*>, Event<*>>).key.a()
            20 -> EffectDispatcher.a(target as EffectDispatcher)
            21 -> EventEngine.a(target as EventEngine)
            22 -> {
                val loaderRunnable = target as AssetsModulesLoader
                loaderRunnable.a()
            }
            23 -> {
                val processor = target as LoggerBatchProcessor
                // The timeout comes from shutdownTimeoutMillis on a and is passed to d.a.
                processor.d.a(processor.a.shutdownTimeoutMillis)
            }
            24 -> {
                val observer = target as ViewObserver
                if (!CrashShieldHandler.b(ViewObserver::class.java)) {
                    try {
                        val ref = observer.a
                        // Both the root view and the activity come from the same reference. If
                        // either is null, no view is scanned.
                        val rootView: View? = AppEventUtility.a(ref.get())
                        val activity: Activity? = ref.get()
                        if (rootView != null && activity != null) {
                            // Views flagged by SensitiveUserDataUtils.a are skipped. Other views
                            // qualify only when their text is 1 to 300 characters long. For
                            // example, texts of 0 or 301 characters are skipped, while a
                            // 12-character text gets ViewOnClickListener.b with the activity's
                            // localClassName.
                            for (view in SuggestedEventViewHierarchy.a(rootView)) {
                                if (SensitiveUserDataUtils.a(view)) {
                                    continue
                                }
                                val viewText = SuggestedEventViewHierarchy.d(view)
                                // A null text throws at !!, and the Exception catch below ends the
                                // whole scan at that point.
                                if (viewText!!.length > 0 && viewText!!.length <= 300) {
                                    ViewOnClickListener.b(view, rootView, activity.localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (tr: Throwable) {
                        // Any Exception ends the scan with no further handling. Only throwables
                        // that are not Exceptions reach CrashShieldHandler.a.
                        CrashShieldHandler.a(ViewObserver::class.java, tr)
                    }
                }
            }
            // Kinds 25 to 28 pass the target to static feature helpers or reset a field. Any kind
            // below 0 or above 28 ends in the AtMentionWatcherImpl branch.
            25 -> WelcomeScreenViewModel.releaseCache(target as Cache)
            26 -> CommentInputPresenter.requestInputFocus(target as CommentInputPresenter)
            27 -> EventListFragment.refreshEvents(target as EventListFragment)
            28 -> (target as MainActivity).backPressedOnce = false
            else -> AtMentionWatcherImpl.clearReplacingTwo(target as AtMentionWatcherImpl)
        }
    }
}
