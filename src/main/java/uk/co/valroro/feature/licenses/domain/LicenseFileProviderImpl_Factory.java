/*
 * Supplies LicenseFileProviderImpl instances to Dagger: the factory holds a provider of the
 * Application, and each get builds a new LicenseFileProviderImpl around the application that
 * provider returns.
 */
package uk.co.valroro.feature.licenses.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class LicenseFileProviderImpl_Factory implements Factory<LicenseFileProviderImpl> {
  private final Provider<Application> applicationProvider;

  private LicenseFileProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LicenseFileProviderImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static LicenseFileProviderImpl_Factory create(Provider<Application> applicationProvider) {
    return new LicenseFileProviderImpl_Factory(applicationProvider);
  }

  /**
   * Static, so it needs no factory instance or provider, only the Application itself.
   */
  public static LicenseFileProviderImpl newInstance(Application application) {
    return new LicenseFileProviderImpl(application);
  }
}
