package uk.co.valroro.feature.paywall

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

/**
 * Installed in SingletonComponent, so both paywall interfaces resolve to these implementations
 * application-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PaywallSideEffectModule {

    @Binds
    abstract fun bindOnPurchaseComplete(syncPurchases: SyncPurchases): PaywallNavigation.OnPurchaseComplete

    @Binds
    abstract fun bindLogOut(logOut: LogOutSideEffect): LogOut
}
