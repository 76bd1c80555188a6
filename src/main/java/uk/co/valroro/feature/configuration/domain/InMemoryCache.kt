package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

/** A source that keeps its last value in memory until it is invalidated. */
interface InMemoryCache {
    fun invalidate()
}

/**
 * Wraps [source]: the first subscription fetches and remembers the value, later calls replay the
 * remembered value without fetching, until [invalidate].
 */
fun <T : Any> cacheInMemory(source: () -> Observable<T>): ObservableInMemoryCache<T> =
    ObservableInMemoryCache(source)

class ObservableInMemoryCache<T : Any>(private val source: () -> Observable<T>) :
    () -> Observable<T>, InMemoryCache {

    private val cachedValue = AtomicReference<T?>()

    override fun invoke(): Observable<T> = observableCacheInMemory(cachedValue, source)

    override fun invalidate() {
        cachedValue.set(null)
    }
}

internal fun <T : Any> observableCacheInMemory(
    cachedValue: AtomicReference<T?>,
    source: () -> Observable<T>
): Observable<T> = Observable.defer { cacheObservable(cachedValue, source()) }

/** The remembered value if there is one, else [observable], remembering what it emits. */
fun <T : Any> cacheObservable(cachedValue: AtomicReference<T?>, observable: Observable<T>): Observable<T> =
    cachedValue.get()?.let { Observable.just(it) }
        ?: observable.doOnNext { cachedValue.setCachedValue(it) }

fun <T> AtomicReference<T>.setCachedValue(value: T) {
    set(value)
}

/** Drops the remembered value of an in-memory cached source; other objects are left alone. */
fun Any.invalidate() {
    (this as? InMemoryCache)?.invalidate()
}

fun Any.clearCache() = invalidate()

fun clearInMemoryCache(target: Any) = target.invalidate()

@JvmName("clearInMemoryCacheOf")
fun Any.clearInMemoryCache() = invalidate()

/** Starts filling an in-memory cached source in the background; errors are left for later calls. */
fun preloadInMemory(target: Any) {
    if (target is ObservableInMemoryCache<*>) {
        target().take(1).ignoreElements().onErrorComplete().subscribe()
    }
}

/** Hands a value on to a Kotlin function given in place of an Rx callback. */
fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
    function(value)
}
