/*
 * Dagger factory that constructs NetworkObserveInAppMessage from a billing client factory.
 * create() stores the provider, and each get() resolves it and calls newInstance.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkObserveInAppMessage_Factory implements Factory<NetworkObserveInAppMessage> {
  private final Provider<BillingClientRx.Factory> billingClientRxFactoryProvider;

  private NetworkObserveInAppMessage_Factory(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider) {
    this.billingClientRxFactoryProvider = billingClientRxFactoryProvider;
  }

  @Override
  public NetworkObserveInAppMessage get() {
    // The BillingClientRx.Factory is resolved eagerly on each call, unlike the payment-lock
    // factories in this package, which pass the API provider through. Every call yields a new
    // NetworkObserveInAppMessage.
    return newInstance(billingClientRxFactoryProvider.get());
  }

  public static NetworkObserveInAppMessage_Factory create(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider) {
    return new NetworkObserveInAppMessage_Factory(billingClientRxFactoryProvider);
  }

  public static NetworkObserveInAppMessage newInstance(BillingClientRx.Factory billingClientRxFactory) {
    return new NetworkObserveInAppMessage(billingClientRxFactory);
  }
}
