/*
 * Refreshes the user session in a fixed order. Once the user is loaded, it restores owned
 * subscriptions and records the current server URL on disk. It then registers for cloud messaging
 * and finally clears the in-memory configuration cache.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Provider

import timber.log.Timber

import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.billingclient.RxBillingErrorExt
import uk.co.valroro.lib.network.OnDiskServerUrlStorage
import uk.co.valroro.lib.network.ServerUrl

class RefreshUserSession @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val gcmManager: GcmManager,
    private val onDiskServerUrlStorage: OnDiskServerUrlStorage,
    @param:ServerUrl
    private val severUrl: Provider<String>,
) {

    fun refreshSession(): Completable {
        // Restoring subscriptions is subscribed only after loadUser() signals. An error from
        // loadUser or from the billing chain ends the Completable early, so the URL is not stored
        // and the cache is not cleared.
        return RxBillingErrorExt.handleBillingErrors(restoreOwnedSubscriptions())
            .doOnSuccess {
                onDiskServerUrlStorage.setUrl(severUrl.get())
            }
            .delaySubscription(accountRepository.loadUser())
            .ignoreElement()
            .andThen(
                gcmManager
                    .registerCloudMessaging()
                    .doOnError { error ->
                        Timber.e(error, "Failed to register FCM")
                    }
                    // Don't propagate the error if gcm token or the registration fails.
                    .onErrorComplete()
            )
            .doOnComplete {
                // Runs only on completion; because FCM errors are swallowed above, a failed
                // registration still reaches this step.
                getConfiguration.clearInMemoryCache()
            }
    }
}
