/*
 * Dagger factory that builds PaymentLockStorage from the Application. create() stores the
 * provider, and each get() resolves it and constructs a new storage object through newInstance.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentLockStorage_Factory implements Factory<PaymentLockStorage> {
  private final Provider<Application> applicationProvider;

  private PaymentLockStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentLockStorage get() {
    // No storage instance is kept here, so every call returns a new PaymentLockStorage for the
    // resolved Application.
    return newInstance(applicationProvider.get());
  }

  public static PaymentLockStorage_Factory create(Provider<Application> applicationProvider) {
    return new PaymentLockStorage_Factory(applicationProvider);
  }

  public static PaymentLockStorage newInstance(Application application) {
    return new PaymentLockStorage(application);
  }
}
