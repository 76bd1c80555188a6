/*
 * Supplies the nested VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl type from providers of the
 * Application, a VerifyPurchase and a BillingClientRx.Factory. create stores the providers without
 * resolving them. get resolves all three in argument order and passes them to newInstance, which
 * calls the nested class's constructor. Its set of dependencies is the same as that of
 * RestoreOwnedSubscriptionsImpl_Factory.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
public final class VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory implements Factory<VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  /**
   * Private constructor, so create is the only entry point.
   */
  private VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(
      Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl get() {
    // Every call yields a new worker object, since neither get nor newInstance caches one.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory create(Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider, Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  /**
   * Static builder for callers that hold the three dependencies directly.
   */
  public static VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl newInstance(
      Application application, VerifyPurchase verifyPurchase,
      BillingClientRx.Factory billingClientFactory) {
    return new VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl(application, verifyPurchase, billingClientFactory);
  }
}
