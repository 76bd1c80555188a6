/*
 * Provides the app's configuration sources through Hilt. The main GetConfiguration is a singleton
 * that serves the network result from an in-memory cache. The companion source either reuses it
 * or, in the companion app, fetches directly from the server the injected Retrofit points at.
 */
package uk.co.valroro.feature.configuration.data

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.InMemoryCache
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.configuration.domain.cacheInMemory

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule {

    /** One configuration for the whole app, fetched once and kept until invalidated. */
    @Provides
    @Singleton
    fun impl(networkGetConfiguration: NetworkGetConfiguration): GetConfiguration {
        // The lambda runs the network fetch only when the cache needs a value.
        val cache = cacheInMemory<Configuration> { networkGetConfiguration() }
        // Delegating InMemoryCache to the same cache means invalidating this GetConfiguration
        // clears what invoke reads.
        return object : GetConfiguration, InMemoryCache by cache {
            override fun invoke() = cache()
        }
    }

    /**
     * The companion app reads its own configuration from the server the given Retrofit points at;
     * other apps use the community's configuration.
     */
    @Provides
    fun provideCompanionGetConfiguration(
        isCompanionApp: IsCompanionApp,
        getConfiguration: GetConfiguration,
        walkthroughStepMapper: WalkthroughStepMapper,
        application: Application,
        retrofit: Retrofit,
    ): CompanionGetConfiguration =
        if (isCompanionApp()) {
            // This fetcher is not wrapped in the cache, so each subscription to what it returns
            // makes its own request, always through this one Retrofit instance.
            val companion = NetworkGetConfiguration(walkthroughStepMapper) { retrofit }
            CompanionGetConfiguration { companion() }
        } else {
            CompanionGetConfiguration { getConfiguration() }
        }
}
