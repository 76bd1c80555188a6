package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PaywallModule {
    /** Nothing in the app turns multi-tier mode on; it stays off. */
    @Provides
    @MultiTierMode
    fun provideMultiTierMode(): Boolean = false
}
