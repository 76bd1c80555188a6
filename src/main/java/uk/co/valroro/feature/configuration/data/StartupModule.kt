/*
 * Binds ObserveStartup app-wide to a network fetch cached in memory. The startup answer is
 * requested once and then replayed until the cache is invalidated.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.InMemoryCache
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.cacheInMemory

@Module
@InstallIn(SingletonComponent::class)
class StartupModule {

    /** The startup answer is fetched once and kept until invalidated (e.g. on logout). */
    @Provides
    @Singleton
    fun impl(networkGetStartup: NetworkGetStartup): ObserveStartup {
        val cache = cacheInMemory<Startup> { networkGetStartup() }
        // Delegating InMemoryCache to the cache makes invalidate() on this ObserveStartup clear
        // the stored value. Any.invalidate relies on that when it casts to InMemoryCache.
        return object : ObserveStartup, InMemoryCache by cache {
            override fun invoke() = cache()
        }
    }
}
