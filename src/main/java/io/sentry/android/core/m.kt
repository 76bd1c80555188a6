/*
 * Class m is one object type that fills many callback roles, and its single Int a picks the
 * behaviour inside the methods that switch on it. Error streams map a Throwable to a result object
 * through a per-screen static call, and the BiFunction merges two connection-state pairs. The
 * Sentry before-send hook filters events, and the component factory delegates to
 * TransportRegistrar. The FeatureManager callback starts crash, error-report or ANR handling, and
 * the insets listener either delegates to an activity or applies insets as padding. No state is
 * shared beyond a, so a given number only means something within the method that reads it.
 */
package io.sentry.android.core

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.UserSettingsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.SentryUUID
import io.sentry.util.AutoClosableReentrantLock
import io.sentry.util.LazyEvaluator
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.TimeUnit
import kotlin.Pair
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableConsumer
import org.apache.commons.lang3.reflect.TypeUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uk.co.valroro.application.ThrowableFilter
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker
import uk.co.valroro.feature.bookmark.ui.NoPaginationBookmarksSource
import uk.co.valroro.feature.bookmark.ui.PaginateBookmarksSource
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.lms.ui.course.LessonsSource
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModelCreatePager11
import uk.co.valroro.feature.lms.ui.members.MembersSource

/**
 * A value matters only to methods that switch on it, and values no branch lists fall to that
 * method's else case; for example a=15 maps errors through NetworkObserveAccount in apply, yet
 * reaches TransportRegistrar.a in create.
 */
class m(@JvmField val a: Int) :
    SentryOptions.BeforeSendCallback,
    Sentry.OptionsConfiguration<SentryOptions>,
    Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    ScopeCallback,
    LazyEvaluator.Evaluator<Any>,
    ComponentFactory<Any>,
    FailableConsumer<Any?, Throwable>,
    FailableBiConsumer<StringBuilder, Any?, IOException>,
    FeatureManager.Callback,
    OnApplyWindowInsetsListener {

    override fun apply(t: Any?): Any {
        // Throws for a null or non-Throwable argument, so this mapping only fits error paths.
        val b = t as Throwable
        // For example, a=17 maps through NoPaginationBookmarksSource.errorResult, while any
        // unlisted value such as 19 or 0 ends in MembersSource.errorResult.
        return when (a) {
            15 -> NetworkObserveAccount.fallbackOnForbidden(b)
            16 -> SendBatchEventsRxWorker.createFailureResult(b)
            17 -> NoPaginationBookmarksSource.errorResult(b)
            18 -> PaginateBookmarksSource.errorResult(b)
            20 -> UiAssetsSource.toErrorResult(b)
            22 -> GiphyRepository.mapError(b)
            27 -> LessonsSource.errorResult(b)
            28 -> CourseListViewModelCreatePager11.createErrorResult(b)
            else -> MembersSource.errorResult(b)
        }
    }

    override fun apply(t1: Any?, t2: Any?): Any {
        // Ignores a. The casts check only that both arguments are Pair instances; the String and
        // Boolean type arguments are erased and are not verified here.
        return ArchiveViewModel.mergeConnectionStates(t1 as Pair<String, Boolean>, t2 as Pair<String, Boolean>)
    }

    /**
     * Sentry drops an event when this callback returns null, so an event is sent only if event.a()
     * is non-null and ThrowableFilter.shouldReport accepts it.
     */
    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        val throwable = event.a()
        if (throwable != null && ThrowableFilter.shouldReport(throwable)) {
            return event
        }
        return null
    }

    override fun accept(element: Any?) {
        // No behaviour is attached to this callback
    }

    @Throws(IOException::class)
    override fun accept(builder: StringBuilder, obj: Any?) {
        // a=7 and a=8 cast obj before passing it to TypeUtils.r, so an obj of another type throws
        // ClassCastException; any other a sends Type values to TypeUtils.r and everything else
        // through toString, which throws on null.
        when (a) {
            7 -> {
                builder.append(TypeUtils.r(obj as Type?))
            }
            8 -> {
                builder.append(TypeUtils.r(obj as TypeVariable<*>))
            }

            else -> {
                builder.append(
                    when (obj) {
                        is Type -> TypeUtils.r(obj)
                        else -> obj!!.toString()
                    }
                )
            }
        }

    }

    override fun create(container: ComponentContainer): Any {
        // The product depends only on a: 10 selects TransportRegistrar.c, 11 selects b, and every
        // other value selects a.
        return when (a) {
            10 -> {
                TransportRegistrar.c(container)
            }

            11 -> {
                TransportRegistrar.b(container)

            }

            else -> {
                TransportRegistrar.a(container)
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        when (a) {
            3 -> {
                // Each branch of this method does nothing when the feature is reported disabled.
                if (!enabled) return;
                // Holding CrashHandler.d makes checking and setting CrashHandler.g one step, so
                // concurrent callbacks cannot both replace the default handler.
                synchronized(CrashHandler.d) {
                    if (UserSettingsManager.c()) {
                        CrashHandler.Companion.a()
                    }
                    if (CrashHandler.g != null) {
                        SentryLogcatAdapter.f(
                            "com.facebook.internal.instrument.crashreport.CrashHandler",
                            "Already enabled!"
                        )
                    } else {
                        // The new handler receives the previous default handler before being
                        // installed; a non-null g is what blocks a second installation later.
                        CrashHandler.g = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.g)
                    }
                }

                if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                    ExceptionAnalyzer.a = true
                    if (UserSettingsManager.c() && !Utility.s()) {
                        val directoryPath = InstrumentUtility.b()
                        // A missing directory and a null result from listFiles both become an
                        // empty array, so the loop then does nothing.
                        val crashShieldReports: Array<out File?> = if (directoryPath == null) {
                            arrayOfNulls(0)
                        } else {
                            val exceptionFilter = com.facebook.internal.d(5)
                            directoryPath.listFiles(exceptionFilter) ?: arrayOfNulls(0)
                        }
                        val requests: MutableList<GraphRequest> = ArrayList<GraphRequest>()
                        for (file in crashShieldReports) {
                            val builder = InstrumentData.Builder.c(file)
                            // Only files whose builder reports a() as true yield a request; a
                            // JSONException skips that file without stopping the rest.
                            if (builder.a()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", builder.toString())
                                    val postRequest = GraphRequest.h(
                                        null,
                                        String.format("%s/instruments", FacebookSdk.b()),
                                        params,
                                        k.a_2(builder, 0)
                                    )
                                    requests.add(postRequest)
                                } catch (e: JSONException) {
                                    // Reports that cannot be serialized are skipped
                                }
                            }
                        }
                        // All requests go out as one batch on the FacebookSdk.d() executor, and no
                        // task starts when the list is empty.
                        if (!requests.isEmpty()) {
                            val batch = GraphRequestBatch(requests)
                            Validate.b(batch)
                            GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.d())
                        }
                    }
                    // Set whenever CrashShield is enabled, even when the upload block above was
                    // skipped.
                    CrashShieldHandler.b = true
                }

                FeatureManager.b(FeatureManager.Feature.ThreadCheck)

            }

            4 -> {
                if (!enabled) return;
                // Nothing is collected unless UserSettingsManager.c() is true and Utility.s() is
                // false.
                if (!UserSettingsManager.c() || Utility.s()) {
                    return;
                }
                val directoryPath: File? = InstrumentUtility.b()
                val crashShieldReports: Array<out File?> = if (directoryPath == null) {
                    arrayOfNulls(0)
                } else {
                    directoryPath.listFiles(com.facebook.internal.d(6)) ?: arrayOfNulls(0)
                }
                val validReports: MutableList<ErrorReportData?> = ArrayList()
                for (file in crashShieldReports) {
                    val data = ErrorReportData()
                    data.a = file!!.getName()
                    val param = InstrumentUtility.e(data.a)
                    if (param != null) {
                        // A missing timestamp becomes 0 and a missing error_message stays null; a
                        // report is kept only when both b and c are non-null.
                        data.c = param.optLong("timestamp", 0)
                        data.b = param.optString("error_message", null)
                    }
                    if (data.b != null && data.c != null) {
                        validReports.add(data)
                    }
                }
                // Sorting happens before the cap below, so the comparator decides which reports
                // survive it.
                validReports.sortWith(androidx.compose.foundation.lazy.layout.a_2(8))
                val reportsJSONArray = JSONArray()
                for (i in validReports.indices) {
                    // At most 1000 reports are sent: with 1500 valid reports, indices 0 to 999 are
                    // added and the rest are dropped.
                    if (i >= 1000) break
                    reportsJSONArray.put(validReports[i])
                }
                // The array is stored under error_reports, while k.a_2 receives the full
                // validReports list, not only the first 1000 entries.
                InstrumentUtility.f(
                    "error_reports",
                    reportsJSONArray,
                    k.a_2(validReports, 1)
                )
            }

            else -> {
                if (!enabled) return;
                // Under the ANRHandler class lock, getAndSet(true) returns the previous flag
                // value, so only the first enabled call proceeds and later calls return.
                synchronized(ANRHandler::class.java) {
                    // Each stage is gated by CrashShieldHandler.b for its class, and any Throwable
                    // goes to CrashShieldHandler.a with that class instead of propagating.
                    if (CrashShieldHandler.b(ANRHandler::class.java)) {
                        return
                    }
                    try {
                        if (ANRHandler.a.getAndSet(true)) {
                            return
                        }
                        if (UserSettingsManager.c()) {
                            ANRHandler.a()
                        }
                        if (CrashShieldHandler.b(ANRDetector::class.java)) {
                            return
                        }
                        try {
                            // ANRDetector.d runs at once and then 500 ms after each run finishes,
                            // a fixed delay rather than a fixed rate.
                            ANRDetector.b.scheduleWithFixedDelay(
                                ANRDetector.d,
                                0,
                                500, TimeUnit.MILLISECONDS
                            )
                        } catch (t: Throwable) {
                            CrashShieldHandler.a(ANRDetector::class.java, t)
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(ANRHandler::class.java, t)
                    }
                }
            }
        }

    }

    override fun configure(options: SentryOptions) {
        // Passing a SentryOptions that is not SentryAndroidOptions throws ClassCastException.
        val options1 = options as SentryAndroidOptions
        val lock: AutoClosableReentrantLock = SentryAndroid.b
    }

    override fun evaluate(): Any {
        // Ignores a; every evaluation returns the value from SentryUUID.a().
        return SentryUUID.a()
    }

    override fun run(obj: IScope) {
        // a=2 passes obj.H a value built from the scope itself; every other value calls obj.a with
        // null.
        when (a) {
            2 -> {
                obj.H(com.pubnub.internal.managers.b(obj, 14))
            }

            else -> {
                obj.a(null)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // a=21, 23, 24 and 25 delegate to the matching activity; any other value applies the
        // insets directly.
        return when (a) {
            21 -> FolderPlaybackActivity.applyWindowInsets(v, insets)
            23 -> GiphyActivity.applyWindowInsets(v, insets)
            24 -> GiphyDetailActivity.applyWindowInsets(v, insets)
            25 -> SelectGroupActivity.applyWindowInsets(v, insets)
            else -> {
                // 655 is a combined inset type mask
                val tempInsets: Insets = insets.getInsets(655)
                // The view's padding is replaced outright by the inset sizes, and returning
                // CONSUMED leaves no insets for the view's children.
                v.setPadding(
                    tempInsets.left,
                    tempInsets.top,
                    tempInsets.right,
                    tempInsets.bottom
                )
                return WindowInsetsCompat.CONSUMED

            }
        }
    }
}
