/*
 * Builds RestoreOwnedSubscriptionsImpl objects for Dagger from three providers: the Application, a
 * VerifyPurchase and a BillingClientRx.Factory. Callers get the factory through create, which
 * stores the providers. Each get then resolves all three and hands them to newInstance, which
 * calls the constructor.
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
public final class RestoreOwnedSubscriptionsImpl_Factory implements Factory<RestoreOwnedSubscriptionsImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  /**
   * Private, so create is the only way to build the factory, and the providers stay unresolved
   * until get runs.
   */
  private RestoreOwnedSubscriptionsImpl_Factory(Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public RestoreOwnedSubscriptionsImpl get() {
    // Every call resolves each provider afresh, left to right, and returns a new object, since
    // this factory keeps no cached instance.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static RestoreOwnedSubscriptionsImpl_Factory create(Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider, Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new RestoreOwnedSubscriptionsImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the object without going
   * through providers.
   */
  public static RestoreOwnedSubscriptionsImpl newInstance(Application application, VerifyPurchase verifyPurchase, BillingClientRx.Factory billingClientFactory) {
    return new RestoreOwnedSubscriptionsImpl(application, verifyPurchase, billingClientFactory);
  }
}
