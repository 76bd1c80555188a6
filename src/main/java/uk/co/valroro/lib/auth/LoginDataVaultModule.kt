/*
 * Binds LoginDataVault to SharedPrefLoginDataVault as one singleton instance shared by the whole
 * app.
 */
package uk.co.valroro.lib.auth

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginDataVaultModule {
    @Binds
    @Singleton
    abstract fun bindLoginDataVault(impl: SharedPrefLoginDataVault): LoginDataVault
}
