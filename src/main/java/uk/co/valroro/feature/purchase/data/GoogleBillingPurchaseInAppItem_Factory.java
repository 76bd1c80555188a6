/*
 * Dagger factory that builds GoogleBillingPurchaseInAppItem from three providers. create() stores
 * them, and each get() pulls one value from every provider and hands them to newInstance, which
 * calls the constructor.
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
public final class GoogleBillingPurchaseInAppItem_Factory implements Factory<GoogleBillingPurchaseInAppItem> {
  // Providers are kept instead of resolved values, so each get() asks them again; whether that
  // yields shared or fresh objects depends on the bindings behind them.
  private final Provider<BillingClientRx.Factory> billingClientRxFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  private GoogleBillingPurchaseInAppItem_Factory(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider) {
    this.billingClientRxFactoryProvider = billingClientRxFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
  }

  @Override
  public GoogleBillingPurchaseInAppItem get() {
    // Providers are called in constructor order: billing client factory, purchase processing, then
    // logging. No instance is cached here, so every call returns a new
    // GoogleBillingPurchaseInAppItem.
    return newInstance(billingClientRxFactoryProvider.get(), processPurchaseProvider.get(), logPurchaseProvider.get());
  }

  public static GoogleBillingPurchaseInAppItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider) {
    return new GoogleBillingPurchaseInAppItem_Factory(billingClientRxFactoryProvider, processPurchaseProvider, logPurchaseProvider);
  }

  public static GoogleBillingPurchaseInAppItem newInstance(BillingClientRx.Factory billingClientRxFactory,
      ProcessPurchase processPurchase, LogPurchase logPurchase) {
    return new GoogleBillingPurchaseInAppItem(billingClientRxFactory, processPurchase, logPurchase);
  }
}
