/*
 * Hilt module, installed in the singleton component, that provides ObserveAccount.
 */
package uk.co.valroro.feature.account

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.ObserveAccount

/**
 * Binds ObserveAccount to the network implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
class ObserveAccountModule {
    /**
     * Returns the injected NetworkObserveAccount unchanged; JvmName sets the method's JVM-level
     * name.
     */
    @Provides
    @JvmName("getAccount\$account_shared")
    fun getAccount(account: NetworkObserveAccount): ObserveAccount = account
}
