/*
 * Dagger factory for NetworkUpdateAccount: each get() resolves one AccountMapper and constructs a
 * new instance with it and the AccountApi provider. Instances of the factory come from create(),
 * since the constructor is private.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkUpdateAccount_Factory implements Factory<NetworkUpdateAccount> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private NetworkUpdateAccount_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AccountMapper> accountMapperProvider) {
    this.accountApiProvider = accountApiProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public NetworkUpdateAccount get() {
    // Only the mapper is resolved now. The AccountApi provider goes in as is, so the API instance
    // is obtained later, whenever NetworkUpdateAccount asks the provider for it.
    return newNetworkUpdateAccount(accountApiProvider, accountMapperProvider.get());
  }

  public static NetworkUpdateAccount_Factory create(
      Provider<AccountApi> accountApiProvider,
      Provider<AccountMapper> accountMapperProvider) {
    return new NetworkUpdateAccount_Factory(accountApiProvider, accountMapperProvider);
  }

  public static NetworkUpdateAccount newNetworkUpdateAccount(
      javax.inject.Provider<AccountApi> accountApi,
      AccountMapper accountMapper) {
    return new NetworkUpdateAccount(accountApi, accountMapper);
  }
}
