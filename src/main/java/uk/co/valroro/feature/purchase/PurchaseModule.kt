/*
 * Hilt module in the singleton component that binds each purchase-related interface to one
 * concrete class by returning the injected instance as is, so consumers depend only on the
 * interfaces. No provider carries a scope annotation, so whether instances are shared depends on
 * the implementation classes.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.purchase.data.ProcessPurchase
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxFactory

/** Binds the purchase use cases to their Play Billing and server implementations. */
@Module
@InstallIn(SingletonComponent::class)
class PurchaseModule {
    /**
     * Binds the nested BillingClientRx.Factory interface, so billing code asks for the factory
     * type rather than the concrete class.
     */
    @Provides
    fun provideBillingClientFactory(impl: BillingClientRxFactory): BillingClientRx.Factory = impl

    /**
     * The three payment lock operations, create, get and remove, are each bound to a separate
     * class.
     */
    @Provides
    fun provideCreatePaymentLock(impl: NetworkCreatePaymentLock): CreatePaymentLock = impl

    @Provides
    fun provideGetPaymentLock(impl: NetworkGetPaymentLock): GetPaymentLock = impl

    @Provides
    fun provideRemovePaymentLock(impl: NetworkRemovePaymentLock): RemovePaymentLock = impl

    @Provides
    fun provideObserveInAppMessage(impl: NetworkObserveInAppMessage): ObserveInAppMessage = impl

    @Provides
    fun provideProcessPurchase(impl: ProcessPurchaseImpl): ProcessPurchase = impl

    /**
     * Declared internal, unlike its neighbours, so only code in the same Kotlin module can call
     * this provider directly; Dagger still binds VerifyPurchase from it.
     */
    @Provides
    internal fun provideVerifyPurchase(impl: VerifyPurchaseNetwork): VerifyPurchase = impl

    @Provides
    fun provideRestoreOwnedSubscriptions(impl: RestoreOwnedSubscriptionsImpl): RestoreOwnedSubscriptions = impl

    /**
     * PurchaseItem and PurchaseInAppItem get separate bindings, so either class can be swapped
     * without touching the other.
     */
    @Provides
    fun providePurchaseItem(impl: GoogleBillingPurchaseItem): PurchaseItem = impl

    @Provides
    fun providePurchaseInAppItem(impl: GoogleBillingPurchaseInAppItem): PurchaseInAppItem = impl
}
