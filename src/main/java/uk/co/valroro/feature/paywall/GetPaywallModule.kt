package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.data.CachedGetPaywall
import uk.co.valroro.feature.paywall.domain.GetPaywall

/** The paywall is fetched once and shared (CachedGetPaywall) until refreshed. */
@Module
@InstallIn(SingletonComponent::class)
class GetPaywallModule {
    @Provides
    fun provideGetPaywall(impl: CachedGetPaywall): GetPaywall = impl
}
