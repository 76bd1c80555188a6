/*
 * Dagger factory that builds an EncryptedSharedPrefFactory around the Application taken from its
 * provider. The constructor is private, so create() is the only way to obtain a factory, and
 * newInstance lets the constructor call be made directly when no provider is involved.
 */
package uk.co.valroro.lib.auth;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class EncryptedSharedPrefFactory_Factory implements Factory<EncryptedSharedPrefFactory> {
  private final Provider<Application> applicationProvider;

  private EncryptedSharedPrefFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncryptedSharedPrefFactory get() {
    // Each call constructs a new EncryptedSharedPrefFactory, and the provider is consulted on each
    // call rather than once at creation.
    return newInstance(applicationProvider.get());
  }

  public static EncryptedSharedPrefFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new EncryptedSharedPrefFactory_Factory(applicationProvider);
  }

  public static EncryptedSharedPrefFactory newInstance(Application application) {
    return new EncryptedSharedPrefFactory(application);
  }
}
