/*
 * Dagger factory for NetworkCreatePaymentLock, which receives a Gson, payment-lock storage, the
 * configuration lookup and access to the paywall lock API. create() stores four providers. get()
 * resolves the first three immediately but passes the API provider itself, so the created object
 * decides when the API is built.
 */
package uk.co.valroro.feature.purchase.data;

import com.google.gson.Gson;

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
public final class NetworkCreatePaymentLock_Factory implements Factory<NetworkCreatePaymentLock> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  // Kept as a provider and not resolved anywhere in this factory. It reaches the constructor as a
  // javax.inject.Provider.
  private final Provider<PaywallLockApi> paywallLockApiProvider;

  private NetworkCreatePaymentLock_Factory(Provider<Gson> gsonProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.gsonProvider = gsonProvider;
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkCreatePaymentLock get() {
    // Calling get() therefore does not build PaywallLockApi or the Retrofit-based service behind
    // it. A failure there shows up only when NetworkCreatePaymentLock calls get() on the provider.
    return newInstance(gsonProvider.get(), paymentLockStorageProvider.get(), getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkCreatePaymentLock_Factory create(Provider<Gson> gsonProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkCreatePaymentLock_Factory(gsonProvider, paymentLockStorageProvider, getConfigurationProvider, paywallLockApiProvider);
  }

  public static NetworkCreatePaymentLock newInstance(Gson gson,
      PaymentLockStorage paymentLockStorage, GetConfiguration getConfiguration,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkCreatePaymentLock(gson, paymentLockStorage, getConfiguration, paywallLockApiProvider);
  }
}
