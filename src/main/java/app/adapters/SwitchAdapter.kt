/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a captured
 * object in target and an integer selector, and each interface method casts target to the type it
 * expects and then delegates to it. Only apply, b, execute and run branch on selector. The other
 * methods use target the same way for every selector, so a caller must invoke the method that
 * matches the target's type. A cast throws ClassCastException when target or an argument has the
 * wrong type, and a selector with no explicit case falls through to that method's else branch.
 */
package app.adapters

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.ts.SeiReader
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.callbacks2.TaggedInvoker
import app.dispatch2.CapturedArgsFunction
import app.functions.FunctionDispatcher
import app.functions.LambdaDispatcher
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import io.reactivex.functions.Function
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import kotlin.collections.CollectionsKt
import uk.co.valroro.feature.folder.ui.player.PlayerStreamMapper
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.StopLiveStream

/** Implements several callback interfaces; [selector] picks the behaviour and [target] holds the captured object. */
class SwitchAdapter(@JvmField val target: Any?, @JvmField val selector: Int) :
    Function<Any?, Any?>,
    TextFieldState.NotifyImeListener,
    ObserverHandle,
    CorePixelDp,
    ListenerSet.Event<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingSeiMessageQueue.SeiConsumer,
    SupportSQLiteOpenHelper.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    com.google.common.base.Function<Any?, Any?>,
    ComponentFactory<Any?>,
    ObjectConstructor<Any?> {
    /**
     * Binds the list as target with selector 6; the event time is not stored. Selector 6 has no
     * explicit case in apply, b, execute or run, so those calls reach their else branches.
     */
    constructor(time: AnalyticsListener.EventTime, list: List<*>) :
        this(list, 6)

    /**
     * Casts target to FlacStreamMetadata and multiplies timeUs by its e field before dividing by
     * 1,000,000, then passes that value to Util.k with 0 and j - 1. Multiplying first keeps
     * sub-second precision: timeUs 500,000 with e 44,100 gives 22,050, whereas dividing first
     * would give 0.
     */
    override fun a(timeUs: Long): Long {
        val metadata = this.target as FlacStreamMetadata
        return Util.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /**
     * Selectors 0, 1 and 10 to 17 pass target and input to a feature mapper, and 25 passes input
     * to the Network's j. Every other selector treats target as a ValueGraph and input as an
     * EndpointPair.
     */
    override fun apply(input: Any?): Any? = when (this.selector) {
        0 -> NetworkGetGroup.mapGroup(this.target as LambdaDispatcher, input)
        1 -> NetworkGetGroups.mapGroups(this.target as LambdaDispatcher, input)
        10 -> CreateLiveStream.mapWithDispatcher(this.target as FunctionDispatcher, input)
        11 -> CreateLiveStream.mapWithCapturedArgs(this.target as CapturedArgsFunction, input)
        12 -> CreateLiveStream.mapWithTaggedInvoker(this.target as TaggedInvoker, input)
        13 -> FetchLiveStreamUrl.mapUrlWithCapturedArgs(this.target as CapturedArgsFunction, input)
        14 -> FetchLiveStreamUrl.mapUrlWithPlayerMapper(this.target as PlayerStreamMapper, input)
        15 -> FetchLiveStreamUrl.mapUrlResultWithCapturedArgs(this.target as CapturedArgsFunction, input)
        16 -> FetchScreenSharingUid.mapWithDispatcher(this.target as FunctionDispatcher, input)
        17 -> StopLiveStream.mapWithDispatcher(this.target as FunctionDispatcher, input)
        25 -> (this.target as Network<Any?, Any?>).j(input)
        else -> {
            val graph = this.target as ValueGraph<Any?, Any?>
            val pair = input as EndpointPair<Any?>
            // Looks up h with the pair's a and d endpoints. requireNonNull turns a null result
            // into a NullPointerException, so a missing edge value is never returned as null.
            val edgeValue = graph.h(pair.a, pair.d)
            Objects.requireNonNull(edgeValue)
            edgeValue
        }
    }

    /**
     * Selector 28 builds an instance through a stored no-arg Constructor, and any other selector
     * allocates the stored Class through UnsafeAllocator. Both branches wrap failures in
     * RuntimeException.
     */
    override fun b(): Any? = when (this.selector) {
        28 -> {
            val constructor = this.target as Constructor<*>
            try {
                constructor.newInstance()
            } catch (exception: InstantiationException) {
                throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", exception)
            } catch (exception: InvocationTargetException) {
                // Uses the exception thrown inside the constructor as the cause, instead of the
                // reflective wrapper.
                throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", exception.cause)
            } catch (exception: IllegalAccessException) {
                val recordHelper = ReflectionHelper.a
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    exception,
                )
            }
        }
        else -> {
            val type = this.target as Class<*>
            try {
                // Any Exception from the allocator is rethrown with a message that names the type.
                UnsafeAllocator.a.a(type)
            } catch (exception: Exception) {
                throw RuntimeException(
                    "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    exception,
                )
            }
        }
    }

    /**
     * Ignores the container and returns the captured target, so every request yields the same
     * object.
     */
    override fun c(container: ComponentContainer): Any? = this.target

    /**
     * Builds a new configuration on the captured Context instead of the incoming one. It copies
     * only b and the callback c, sets d and e to true, and then opens the helper through a fresh
     * FrameworkSQLiteOpenHelperFactory.
     */
    override fun d(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = this.target as Context
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)
        builder.b = configuration.b
        val callback = configuration.c
        builder.c = callback
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().d(builder.a())
    }

    override fun dispose() {
        val observer = this.target as Function2<*, *, *>
        // Reads SnapshotKt.h, applies CollectionsKt.P with the observer and writes the result
        // back, all while holding SnapshotKt.c. Other code that locks the same object therefore
        // cannot change h in between.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = CollectionsKt.P(SnapshotKt.h as Iterable<*>, observer)
        }
    }

    override fun e(presentationTimeUs: Long, array: ParsableByteArray) {
        CeaUtil.a(presentationTimeUs, array, (this.target as SeiReader).b)
    }

    /**
     * Selectors 18 and 19 return the store call's result, while 20 and the default branch return
     * null after their side effects.
     */
    override fun execute(): Any? = when (this.selector) {
        18 -> (this.target as ClientHealthMetricsStore).h()
        19 -> (this.target as EventStore).g()
        20 -> {
            (this.target as Uploader).i.a()
            null
        }
        else -> {
            val initializer = this.target as WorkInitializer
            // Calls initializer.c.a with 1 for each TransportContext from b.D(); if the collection
            // is empty, nothing is called.
            for (context in initializer.b.D() as Iterable<TransportContext>) {
                initializer.c.a(context, 1)
            }
            null
        }
    }

    /**
     * Scales dp by the density of State.k: dp 4 at density 2.5 returns 10.
     */
    override fun f(dp: Float): Float = (this.target as State).k.density * dp

    override fun invoke(listener: Any?) {
        (listener as AnalyticsListener).javaClass
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.c(this.target as BottomSheetDragHandleView, view, arguments)

    override fun run(canvas: Canvas) {
        // Selector 23 draws through MaskableFrameLayout, and any other selector casts target to
        // NavigationView.
        when (this.selector) {
            23 -> MaskableFrameLayout.b(this.target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(this.target as NavigationView, canvas)
        }
    }
}
