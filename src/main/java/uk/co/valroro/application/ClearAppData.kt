/*
 * Wipes app state on demand. It invalidates cached domain observables and clears the stored server
 * URLs, the account cache, local storage, the push registration id, the Sentry scope, login data
 * and web cookies. Calling the instance returns a Completable that merges one step per store, and
 * nothing runs until it is subscribed. Each step subscribes on the IO scheduler, so steps may run
 * concurrently and in no fixed order. A failing step is logged and turned into completion, so the
 * other steps still run and the merged result still completes.
 */
package uk.co.valroro.application

import android.webkit.CookieManager

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.invalidate
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.InMemoryServerUrlStorage
import uk.co.valroro.lib.network.OnDiskServerUrlStorage

/**
 * Singleton, so every caller shares one instance holding the same store references.
 */
@Singleton
class ClearAppData @Inject constructor(
    @JvmField internal val localDataStorage: LocalDataStorage,
    @JvmField internal val gcmManager: GcmManager,
    @JvmField internal val accountRepository: AccountRepository,
    @JvmField internal val loginDataVault: LoginDataVault,
    @JvmField internal val inMemoryServerUrlStorage: InMemoryServerUrlStorage,
    @JvmField internal val onDiskServerUrlStorage: OnDiskServerUrlStorage,
    @JvmField internal val observeStartup: ObserveStartup,
    @JvmField internal val observeAccount: ObserveAccount,
    @JvmField internal val getConfiguration: GetConfiguration,
    @JvmField internal val observeAccountGroups: ObserveAccountGroups,
    @JvmField internal val observeAvailableGroups: ObserveAvailableGroups,
    @JvmField internal val observeGroups: ObserveGroups,
) : () -> Completable {
    /**
     * Completable.merge subscribes to all fourteen steps at once and completes only after each has
     * completed. Because every step swallows its own error, one store failing to clear never fails
     * the whole wipe. Each new subscription to the returned Completable runs every step again. The
     * name strings are labels used only in the log lines; for example the step labelled
     * localDataStorage.deleteAll actually calls clear(). removeAllCookies gets a null callback, so
     * the step completes without waiting for the cookie removal result.
     */
    override fun invoke(): Completable = Completable.merge(
        listOf(
            clearStep("observeStartup.invalidate") { observeStartup.invalidate() },
            clearStep("observeAccount.invalidate") { observeAccount.invalidate() },
            clearStep("getConfiguration.invalidate") { getConfiguration.invalidate() },
            clearStep("observeAccountGroups.invalidate") { observeAccountGroups.invalidate() },
            clearStep("observeAvailableGroups.invalidate") { observeAvailableGroups.invalidate() },
            clearStep("observeGroups.invalidate") { observeGroups.invalidate() },
            clearStep("inMemoryServerUrlStorage.set(null)") { inMemoryServerUrlStorage.setUrl(null) },
            clearStep("onDiskServerUrlStorage.set(null)") { onDiskServerUrlStorage.setUrl(null) },
            clearStep("accountRepository.clear") { accountRepository.clearCache() },
            clearStep("localDataStorage.deleteAll") { localDataStorage.clear() },
            clearStep("gcmManager.clearGcmPrefs") { gcmManager.clearRegistrationId() },
            clearStep("sentry.configureScope") { Sentry.configureScope { it.clear() } },
            clearStep("loginDataVault.clear") { loginDataVault.clear() },
            clearStep("cookieManager.removeAllCookies") { CookieManager.getInstance().removeAllCookies(null) },
        )
    )

    // Runs a single clearing step on the IO scheduler, logging its progress and ignoring its failure
    private fun clearStep(name: String, action: () -> Unit): Completable =
        Completable.fromAction(action)
            .doOnSubscribe { Timber.d("Step $name started") }
            .doOnComplete { Timber.d("Step $name completed") }
            .doOnError { Timber.w(it, "Step $name failed") }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
}
