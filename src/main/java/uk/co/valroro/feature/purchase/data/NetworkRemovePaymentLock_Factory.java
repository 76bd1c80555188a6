/*
 * Dagger factory for NetworkRemovePaymentLock, which combines payment-lock storage, the
 * configuration lookup and the paywall lock API. create() keeps three providers. get() resolves
 * storage and configuration and forwards the API provider unresolved, so the API is built only
 * when the created object requests it.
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
public final class NetworkRemovePaymentLock_Factory implements Factory<NetworkRemovePaymentLock> {
  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  // Passed on as a javax.inject.Provider instead of a resolved API, the same way as in the create
  // and get payment-lock factories.
  private final Provider<PaywallLockApi> paywallLockApiProvider;

  private NetworkRemovePaymentLock_Factory(Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkRemovePaymentLock get() {
    // Storage is resolved before configuration, following the constructor's parameter order. No
    // instance is cached, so each call builds a new NetworkRemovePaymentLock.
    return newInstance(paymentLockStorageProvider.get(), getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkRemovePaymentLock_Factory create(
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkRemovePaymentLock_Factory(paymentLockStorageProvider, getConfigurationProvider, paywallLockApiProvider);
  }

  public static NetworkRemovePaymentLock newInstance(PaymentLockStorage paymentLockStorage,
      GetConfiguration getConfiguration, javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkRemovePaymentLock(paymentLockStorage, getConfiguration, paywallLockApiProvider);
  }
}
