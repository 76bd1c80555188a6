/*
 * Static Java entry that hands its raw arguments straight to InMemoryCacheKt.cacheObservable and
 * returns its result.
 */
package uk.co.valroro.feature.configuration.domain;

import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicReference;

/** Entry used by the shared dispatchers for InMemoryCacheKt.cacheObservable. */
public final class InMemoryCacheKt$observableCacheInMemory$1 {

    /**
     * Holds only a static method, so it is never instantiated.
     */
    private InMemoryCacheKt$observableCacheInMemory$1() {
    }

    @SuppressWarnings("unchecked")
    public static Observable cacheObservable(AtomicReference cachedValue, Observable observable) {
        return InMemoryCacheKt.cacheObservable(cachedValue, observable);
    }
}
