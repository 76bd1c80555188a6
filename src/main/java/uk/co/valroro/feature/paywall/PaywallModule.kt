package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PaywallModule {
    /** This build shows a single tier of plans. */
    @Provides
    @MultiTierMode
    fun provideMultiTierMode(): Boolean = false
}
