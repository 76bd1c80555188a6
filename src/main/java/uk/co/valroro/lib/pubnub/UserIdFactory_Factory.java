/*
 * Dagger factory that builds a UserIdFactory from the account observer and the configuration use
 * case. Both providers are kept from create and resolved on every get, which returns a new
 * instance each time.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class UserIdFactory_Factory implements Factory<UserIdFactory> {
  private final Provider<ObserveAccount> accountProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private UserIdFactory_Factory(Provider<ObserveAccount> accountProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.accountProvider = accountProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public UserIdFactory get() {
    // The account provider is resolved before the configuration provider, matching the newInstance
    // parameter order.
    return newInstance(accountProvider.get(), configurationProvider.get());
  }

  public static UserIdFactory_Factory create(Provider<ObserveAccount> accountProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new UserIdFactory_Factory(accountProvider, configurationProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static UserIdFactory newInstance(ObserveAccount account,
      GetConfiguration configuration) {
    return new UserIdFactory(account, configuration);
  }
}
