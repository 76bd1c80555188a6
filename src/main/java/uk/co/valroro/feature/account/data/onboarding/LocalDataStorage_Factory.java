/*
 * Supplies LocalDataStorage objects built from the Application, which is resolved from its
 * provider before construction.
 */
package uk.co.valroro.feature.account.data.onboarding;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class LocalDataStorage_Factory implements Factory<LocalDataStorage> {
  private final Provider<Application> applicationProvider;

  private LocalDataStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalDataStorage get() {
    // Nothing is cached here. Two get() calls give two separate LocalDataStorage objects, each
    // built with whatever Application the provider returns.
    return newInstance(applicationProvider.get());
  }

  public static LocalDataStorage_Factory create(Provider<Application> applicationProvider) {
    return new LocalDataStorage_Factory(applicationProvider);
  }

  /**
   * newInstance is static and skips providers, so a caller that already holds an Application can
   * build one directly.
   */
  public static LocalDataStorage newInstance(Application application) {
    return new LocalDataStorage(application);
  }
}
