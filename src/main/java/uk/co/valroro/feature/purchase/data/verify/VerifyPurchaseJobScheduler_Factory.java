/*
 * Supplies VerifyPurchaseJobScheduler objects from an Application provider. create stores the
 * provider, and each get resolves it and passes the Application to newInstance, which calls the
 * constructor.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class VerifyPurchaseJobScheduler_Factory implements Factory<VerifyPurchaseJobScheduler> {
  private final Provider<Application> applicationProvider;

  private VerifyPurchaseJobScheduler_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VerifyPurchaseJobScheduler get() {
    // Returns a new scheduler on every call, because nothing here caches it.
    return newInstance(applicationProvider.get());
  }

  public static VerifyPurchaseJobScheduler_Factory create(
      Provider<Application> applicationProvider) {
    return new VerifyPurchaseJobScheduler_Factory(applicationProvider);
  }

  /**
   * Lets callers that already hold the Application build the scheduler directly.
   */
  public static VerifyPurchaseJobScheduler newInstance(Application application) {
    return new VerifyPurchaseJobScheduler(application);
  }
}
