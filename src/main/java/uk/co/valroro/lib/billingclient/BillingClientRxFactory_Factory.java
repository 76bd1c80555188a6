/*
 * Dagger factory for BillingClientRxFactory, which needs only the Application; get() pulls the
 * Application from the provider, and newInstance calls the constructor with it.
 */
package uk.co.valroro.lib.billingclient;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class BillingClientRxFactory_Factory implements Factory<BillingClientRxFactory> {
  private final Provider<Application> applicationProvider;

  private BillingClientRxFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingClientRxFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static BillingClientRxFactory_Factory create(Provider<Application> applicationProvider) {
    return new BillingClientRxFactory_Factory(applicationProvider);
  }

  /**
   * Static, so the construction can be invoked with an Application already at hand without
   * creating a factory or provider; no null check is made on the argument.
   */
  public static BillingClientRxFactory newInstance(Application application) {
    return new BillingClientRxFactory(application);
  }
}
