/*
 * Dagger factory that builds a new NetworkObserveAccount on each get(), pairing a freshly resolved
 * AccountMapper with the AccountApi provider itself. create() is the only entry point because the
 * constructor is private.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkObserveAccount_Factory implements Factory<NetworkObserveAccount> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private NetworkObserveAccount_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AccountMapper> accountMapperProvider) {
    this.accountApiProvider = accountApiProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public NetworkObserveAccount get() {
    // The AccountApi provider is passed unresolved, so NetworkObserveAccount decides when, and how
    // often, to obtain the API; only the mapper is fetched here, at get() time.
    return newNetworkObserveAccount(accountApiProvider, accountMapperProvider.get());
  }

  public static NetworkObserveAccount_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<AccountMapper> accountMapperProvider) {
    return new NetworkObserveAccount_Factory(accountApiProvider, accountMapperProvider);
  }

  public static NetworkObserveAccount newNetworkObserveAccount(
      javax.inject.Provider<AccountApi> accountApi,
      AccountMapper accountMapper) {
    return new NetworkObserveAccount(accountApi, accountMapper);
  }
}
