/*
 * Collects stateless static helpers that work only on their arguments and the library calls they
 * make. They cover size sums for protobuf encoding, a dp-to-pixel conversion, null-check shims
 * that run a Kotlin intrinsic and then return a value, and reflective access to package-private
 * constructors and methods. Others build log strings, handle Compose group and remember
 * bookkeeping, and close resources of several kinds. The object has no fields, so call order never
 * matters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.media3.common.util

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.Density
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Format
import androidx.media3.extractor.TrackOutput
import androidx.media3.session.PlayerInfo
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.regions.Region
import com.google.android.gms.internal.play_billing.zzep
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import io.agora.base.internal.Logging
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import io.sentry.ILogger
import io.sentry.ObjectWriter

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException
import kotlin.Result
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt

import okio.Path

import org.reactivestreams.Subscriber

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

public object i {
    /**
     * postValue delivers on the main thread later, not during this call. If several values are
     * posted before delivery, observers see only the last.
     */
    @JvmStatic
    internal fun A(failure: Result.Failure?, data: MutableLiveData<Any?>) {
        data.postValue(Result<Any?>(failure))
    }

    @JvmStatic
    public fun B(method: Method?): Boolean {
        // Returns true for any public method, static or not. A null method throws
        // NullPointerException.
        return Modifier.isPublic(method!!.modifiers)
    }

    @JvmStatic
    public fun C(value: Int, first: Int, second: Int): Int {
        return zzep.zzC(value) + first + second
    }

    /**
     * Same sum as b. computeUInt32SizeNoTag counts the varint bytes of value read as unsigned,
     * e.g. 300 takes 2 bytes, so D(300, 3, 4) is 9, and any negative value takes 5.
     */
    @JvmStatic
    public fun D(value: Int, first: Int, second: Int): Int {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second
    }

    @JvmStatic
    public fun dpToPx(value: Int, density: Density): Int {
        // roundToInt rounds half up, e.g. 4 at density 2.625 gives 10.5, which becomes 11.
        return (density.density * value).roundToInt()
    }

    @JvmStatic
    public fun b(value: Int, first: Int, second: Int): Int {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second
    }

    /**
     * computeTagSize counts the varint bytes of the field number shifted left by 3, e.g. field 16
     * gives 128, which takes 2 bytes, so c(16, 1, 2, 3) is 8.
     */
    @JvmStatic
    public fun c(value: Int, first: Int, second: Int, third: Int): Int {
        return CodedOutputStream.computeTagSize(value) + first + second + third
    }

    @JvmStatic
    public fun d(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int {
        // The division truncates before offset is added, e.g. d(7, 3, 2, 1, 5) is 21 / 2 = 10,
        // plus 1 gives 11, and max with 5 keeps 11. A divisor of 0 throws ArithmeticException.
        return Math.max(value * multiplier / divisor + offset, minimum)
    }

    @JvmStatic
    public fun e(group: ViewGroup?, message: String?): LayoutInflater {
        // A null group throws here, with message as the parameter name, before the !! below is
        // reached.
        Intrinsics.checkNotNullParameter(group, message)
        return LayoutInflater.from(group!!.context)
    }

    @JvmStatic
    public fun f(view: View, message: String?): Density {
        val context: Context = view.context
        // Fails with message as the expression name if the view has no context, then builds a
        // Compose Density from that context.
        Intrinsics.checkNotNullExpressionValue(context, message)
        return Density(context)
    }

    @JvmStatic
    internal fun g(info: PlayerInfo, source: PlayerInfo): PlayerInfo.Builder {
        // PlayerInfo is package-private to media3.session, so its Builder is reached reflectively.
        return PlayerInfo.Builder::class.java.getConstructor(PlayerInfo::class.java).newInstance(source)
    }

    @JvmStatic
    public fun h(error: Throwable?, message: String?, cause: Throwable): PagingSource.LoadResult.Error<Any, Any> {
        // Throws if error is null. Otherwise the returned Error carries cause.
        Intrinsics.checkNotNullParameter(error, message)
        return PagingSource.LoadResult.Error(cause)
    }

    @JvmStatic
    public fun i(name: String?, domain: String?, list: ArrayList<Region>): Region {
        // A new Region is appended each time, so repeated names give separate entries.
        // Region's constructor is package-private to com.amazonaws.regions.
        val region = Region::class.java.getDeclaredConstructor(String::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(name, domain)
        list.add(region)
        return region
    }

    @JvmStatic
    public fun j(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        val annotation = protobuf.build()
        // Annotations are keyed by their annotation class, so a second one of the same type
        // replaces the first. The descriptor gets an unmodifiable copy, so later changes to the
        // builder do not reach it.
        return builder.withProperty(annotation).build()
    }

    @JvmStatic
    public fun k(bundle: Bundle?, bundleMessage: String?, value: String?, valueMessage: String?, key: String?): Any? {
        // Both checks run before the lookup, each failing with its own message. bundle.get returns
        // null for a missing key.
        Intrinsics.checkNotNullParameter(bundle, bundleMessage)
        Intrinsics.checkNotNullParameter(value, valueMessage)
        return bundle!!.get(key)
    }

    @JvmStatic
    public fun l(value: Int, prefix: String?, builder: StringBuilder): String {
        // builder is changed in place and all of its contents are returned, e.g. a builder holding
        // "id=" with l(5, ":", builder) gives "id=:5".
        builder.append(prefix)
        builder.append(value)
        return builder.toString()
    }

    @JvmStatic
    public fun m(view: RecyclerView, builder: StringBuilder): String {
        // exceptionLabel is package-private to androidx.recyclerview.widget.
        builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(view))
        return builder.toString()
    }

    @JvmStatic
    public fun n(locale: Locale?, localeMessage: String?, text: String, targetLocale: Locale, resultMessage: String?): String {
        Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
        // targetLocale, not locale, decides the result, e.g. "TITLE" lowered for a Turkish locale
        // gives a dotless i.
        val lowered = text.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(lowered, resultMessage)
        return lowered
    }

    @JvmStatic
    public fun o(path: Path?, prefix: String): String {
        // A null path is appended as the text "null".
        return StringBuilder(prefix).append(path).toString()
    }

    @JvmStatic
    public fun p(composer: Composer, key: Int): NoWhenBranchMatchedException {
        // Opens and closes an empty replace group so the composer's groups stay balanced. The
        // exception is returned for the caller to throw, not thrown here.
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    @JvmStatic
    internal fun q(impl: ComposerImpl, key: Int, flag: Boolean): NoWhenBranchMatchedException {
        // Starts a replace group and records flag through changed, then leaves the group open for
        // the caller to end.
        impl.startReplaceGroup(key)
        impl.changed(flag)
        return NoWhenBranchMatchedException()
    }

    @JvmStatic
    internal fun r(impl: ComposerImpl): SnackbarHostStateWrapper {
        val wrapper = SnackbarHostStateWrapper()
        // The new wrapper is stored as the remembered value of the current slot, and the same
        // instance is returned.
        impl.updateRememberedValue(wrapper)
        return wrapper
    }

    @JvmStatic
    public fun s(value: Int, prefix: String, tag: String) {
        // Log here resolves to this package's media3 Log, since android.util.Log is not imported.
        Log.w(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    public fun t(builder: Format.Builder, output: TrackOutput) {
        // Each call builds a new Format from the builder's current state.
        output.format(builder.build())
    }

    @JvmStatic
    public fun u(error: AtomicThrowable, other: AtomicThrowable?, subscriber: Subscriber<*>) {
        // terminate swaps other to the terminated marker and returns the error it held before, so
        // later errors added to other are refused.
        subscriber.onError(ExceptionHelper.terminate<Any>(other))
    }

    // Closes the resource; executors other than the common pool are shut down and awaited,
    // keeping the interrupt status if the wait was interrupted.
    @JvmStatic
    @Throws(Exception::class)
    public fun v(closeable: AutoCloseable?) {
        // Null fails all three checks and ends in IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            val service: ExecutorService = closeable
            // The common pool is never shut down, and an executor that is already terminated is
            // left alone.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits a day at a time until termination. The first interrupt
                            // escalates to shutdownNow, later ones only repeat the wait, and the
                            // interrupt flag is set again after the loop.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        if (closeable !is TypedArray) {
            throw IllegalArgumentException()
        }
        closeable.recycle()
    }

    @JvmStatic
    public fun w(e: Exception, builder: StringBuilder, tag: String?) {
        // A null message is appended as "null" before logging at error level under tag.
        builder.append(e.message)
        Logging.e(tag, builder.toString())
    }

    // Same as v for an untyped resource.
    @JvmStatic
    @Throws(Exception::class)
    public fun x(resource: Any?) {
        if (resource is AutoCloseable) {
            resource.close()
            return
        }
        if (resource is ExecutorService) {
            val service: ExecutorService = resource
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        // Anything else, including null, throws IllegalArgumentException.
        if (resource !is TypedArray) {
            throw IllegalArgumentException()
        }
        resource.recycle()
    }

    @JvmStatic
    public fun y(builder: StringBuilder, first: Boolean, separator: String?, second: Boolean, suffix: String?) {
        // Booleans are appended as "true" or "false", e.g. y(builder, true, ",", false, ")")
        // appends "true,false)".
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    @JvmStatic
    public fun z(map: ConcurrentHashMap<String, Any>, key: String, writer: ObjectWriter, name: String, logger: ILogger) {
        // A missing key gives null, and the name is written before the value either way, so the
        // writer always gets a complete name and value pair.
        val value = map[key]
        writer.name(name)
        writer.value(logger, value)
    }
}
