package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

/** Purchases are verified again in the background (WorkManager) until the server confirms them. */
@Module
@InstallIn(SingletonComponent::class)
class VerifyPurchaseJobModule {
    @Provides
    internal fun provideVerifyPurchaseJob(impl: VerifyPurchaseJobScheduler): VerifyPurchaseJob = impl
}
