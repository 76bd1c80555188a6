/*
 * Holds the current paywall loader in an AtomicReference, built from the network loader's
 * multicastOperation with a five-second window. Each invoke reads whichever loader is stored at
 * that moment. Calling reload or invalidate builds and stores a new one, so later calls no longer
 * use the old one.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.InMemoryCache
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

@Singleton
class CachedGetPaywall @Inject constructor(private val getPaywall: GetPaywallNetwork) : GetPaywall, InMemoryCache {
    private val cachedPaywall = AtomicReference<GetPaywall>()

    init {
        // This runs during construction, so the reference is already set before any invoke can
        // read it.
        initCache()
    }

    override fun invoke(): Single<Paywall> = cachedPaywall.get()()

    private fun initCache() {
        cachedPaywall.set(
            GetPaywall(getPaywall.multicastOperation(5L, TimeUnit.SECONDS))
        )
    }

    fun reload() = initCache()

    override fun invalidate() = reload()
}
