/*
 * Dagger factory for NetworkGetPaymentLock. Each get() resolves the configuration lookup and hands
 * over the paywall lock API provider unresolved, so the created object obtains the API when it
 * needs it.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkGetPaymentLock_Factory implements Factory<NetworkGetPaymentLock> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<PaywallLockApi> paywallLockApiProvider;

  private NetworkGetPaymentLock_Factory(Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkGetPaymentLock get() {
    // Only getConfigurationProvider is called here. paywallLockApiProvider goes in as is, so a new
    // NetworkGetPaymentLock is built without creating the API.
    return newInstance(getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkGetPaymentLock_Factory create(
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkGetPaymentLock_Factory(getConfigurationProvider, paywallLockApiProvider);
  }

  // The API parameter is typed as javax.inject.Provider, and the dagger.internal.Provider field is
  // passed in that role.
  public static NetworkGetPaymentLock newInstance(GetConfiguration getConfiguration,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkGetPaymentLock(getConfiguration, paywallLockApiProvider);
  }
}
