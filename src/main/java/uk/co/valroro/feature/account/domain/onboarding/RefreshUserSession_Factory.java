/*
 * Creates RefreshUserSession for Dagger from six providers. Five dependencies are resolved at each
 * get: the account repository, configuration getter, subscription restorer, GCM manager and
 * on-disk server URL storage. The String dependency is passed through as a provider, so
 * RefreshUserSession receives it unresolved. create and newInstance take their arguments in the
 * same order, which differs from the alphabetical order of the fields.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.GcmManager;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage;

@DaggerGenerated
public final class RefreshUserSession_Factory implements Factory<RefreshUserSession> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<GcmManager> gcmManagerProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider;
    private final Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;
    /**
     * Never resolved in this factory; get forwards this provider object itself to the constructor.
     */
    private final Provider<String> stringProvider;

    private RefreshUserSession_Factory(Provider<AccountRepository> accountRepositoryProvider, Provider<GetConfiguration> getConfigurationProvider, Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider, Provider<GcmManager> gcmManagerProvider, Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider, Provider<String> stringProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.getConfigurationProvider = getConfigurationProvider;
        this.restoreOwnedSubscriptionsProvider = restoreOwnedSubscriptionsProvider;
        this.gcmManagerProvider = gcmManagerProvider;
        this.onDiskServerUrlStorageProvider = onDiskServerUrlStorageProvider;
        this.stringProvider = stringProvider;
    }

    @Override // javax.inject.Provider
    public RefreshUserSession get() {
        // Each get builds a new RefreshUserSession and resolves five providers afresh. Whether
        // those dependencies are shared depends on the scopes of the providers given to create.
        return newInstance(this.accountRepositoryProvider.get(), this.getConfigurationProvider.get(), this.restoreOwnedSubscriptionsProvider.get(), this.gcmManagerProvider.get(), this.onDiskServerUrlStorageProvider.get(), this.stringProvider);
    }

    public static RefreshUserSession_Factory create(Provider<AccountRepository> accountRepositoryProvider, Provider<GetConfiguration> getConfigurationProvider, Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider, Provider<GcmManager> gcmManagerProvider, Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider, Provider<String> stringProvider) {
        return new RefreshUserSession_Factory(accountRepositoryProvider, getConfigurationProvider, restoreOwnedSubscriptionsProvider, gcmManagerProvider, onDiskServerUrlStorageProvider, stringProvider);
    }

    /**
     * Typed as javax.inject.Provider for the String, so it can be called with any such provider,
     * not only Dagger's internal type.
     */
    public static RefreshUserSession newInstance(AccountRepository accountRepository, GetConfiguration getConfiguration, RestoreOwnedSubscriptions restoreOwnedSubscriptions, GcmManager gcmManager, OnDiskServerUrlStorage onDiskServerUrlStorage, javax.inject.Provider<String> provider) {
        return new RefreshUserSession(accountRepository, getConfiguration, restoreOwnedSubscriptions, gcmManager, onDiskServerUrlStorage, provider);
    }
}
