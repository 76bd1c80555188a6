/*
 * Dagger factory for GoogleBillingPurchaseItem that wires six dependencies: the billing client
 * factory, the billing flow parameter factory, purchase processing and logging, and the create and
 * remove payment-lock steps. create() captures the providers, and get() resolves all six on each
 * call and passes them to newInstance, which runs the constructor.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingPurchaseItem_Factory implements Factory<GoogleBillingPurchaseItem> {
  // All six provider fields are final and set once by the private constructor, which only create()
  // reaches.
  private final Provider<BillingClientRx.Factory> billingClientRxFactoryProvider;

  private final Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  private final Provider<CreatePaymentLock> createPaymentLockProvider;

  private final Provider<RemovePaymentLock> removePaymentLockProvider;

  // Private, so instances come only through create().
  private GoogleBillingPurchaseItem_Factory(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider, Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    this.billingClientRxFactoryProvider = billingClientRxFactoryProvider;
    this.billingFlowParamsFactoryProvider = billingFlowParamsFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
    this.createPaymentLockProvider = createPaymentLockProvider;
    this.removePaymentLockProvider = removePaymentLockProvider;
  }

  @Override
  public GoogleBillingPurchaseItem get() {
    // Resolves the providers in the same order as the constructor's parameters. A new
    // GoogleBillingPurchaseItem comes back on every call because this factory holds no instance.
    return newInstance(billingClientRxFactoryProvider.get(), billingFlowParamsFactoryProvider.get(), processPurchaseProvider.get(), logPurchaseProvider.get(), createPaymentLockProvider.get(), removePaymentLockProvider.get());
  }

  public static GoogleBillingPurchaseItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientRxFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider, Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    return new GoogleBillingPurchaseItem_Factory(billingClientRxFactoryProvider, billingFlowParamsFactoryProvider, processPurchaseProvider, logPurchaseProvider, createPaymentLockProvider, removePaymentLockProvider);
  }

  // Static entry point that takes already built dependencies, so callers that hold the objects
  // themselves can skip the providers. It adds no checks and passes all six straight to the
  // constructor.
  public static GoogleBillingPurchaseItem newInstance(BillingClientRx.Factory billingClientRxFactory,
      BillingFlowParamsFactory billingFlowParamsFactory, ProcessPurchase processPurchase,
      LogPurchase logPurchase, CreatePaymentLock createPaymentLock,
      RemovePaymentLock removePaymentLock) {
    return new GoogleBillingPurchaseItem(billingClientRxFactory, billingFlowParamsFactory, processPurchase, logPurchase, createPaymentLock, removePaymentLock);
  }
}
