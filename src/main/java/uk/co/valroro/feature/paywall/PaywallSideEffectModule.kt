/*
 * Binds three paywall interfaces to concrete classes in the singleton component, so purchase
 * completion, the navigation factory and logout resolve to SyncPurchases,
 * PaywallNavigationImpl.Factory and LogOutSideEffect.
 */
package uk.co.valroro.feature.paywall

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class PaywallSideEffectModule {

    @Binds
    abstract fun bindOnPurchaseComplete(syncPurchases: SyncPurchases): PaywallNavigation.OnPurchaseComplete

    /**
     * Internal, so only code in the same Kotlin module can call it.
     */
    @Binds
    internal abstract fun bindPaywallNavigationFactory(factory: PaywallNavigationImpl.Factory): PaywallNavigation.Factory

    @Binds
    abstract fun bindLogOut(logOut: LogOutSideEffect): LogOut
}
