/*
 * Supplies WebView request headers from the stored login data, and binds this class as the
 * singleton component's AuthHeadersProvider.
 */
package uk.co.valroro.feature.webview

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Inject

import uk.co.valroro.lib.auth.LoginDataVault

class AuthHeadersProviderImpl @Inject constructor(
    private val loginDataVault: LoginDataVault
) : AuthHeadersProvider {

    /**
     * With no stored login data this gives an empty map, so no auth headers are added.
     */
    override fun getHeaders(): Map<String, String> =
        loginDataVault.load()?.headers() ?: emptyMap()

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindAuthHeadersProvider(
            provider: AuthHeadersProviderImpl
        ): AuthHeadersProvider

    }
}
