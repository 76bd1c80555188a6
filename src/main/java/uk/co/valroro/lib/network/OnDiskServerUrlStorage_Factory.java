/*
 * Supplies OnDiskServerUrlStorage to Dagger, built from the Application and an IsCompanionApp
 * value. get resolves both providers and newInstance calls the constructor, producing a new
 * storage object on each call. ServerUrlModule_ProvideServerUrlFactory consumes this type
 * alongside InMemoryServerUrlStorage.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.IsCompanionApp;

@DaggerGenerated
public final class OnDiskServerUrlStorage_Factory implements Factory<OnDiskServerUrlStorage> {
  private final Provider<Application> applicationProvider;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  private OnDiskServerUrlStorage_Factory(Provider<Application> applicationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    this.applicationProvider = applicationProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
  }

  @Override
  public OnDiskServerUrlStorage get() {
    // The Application is resolved before the IsCompanionApp, and both are handed over as already
    // resolved objects rather than providers.
    return newInstance(applicationProvider.get(), isCompanionAppProvider.get());
  }

  public static OnDiskServerUrlStorage_Factory create(Provider<Application> applicationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    return new OnDiskServerUrlStorage_Factory(applicationProvider, isCompanionAppProvider);
  }

  public static OnDiskServerUrlStorage newInstance(Application application,
      IsCompanionApp isCompanionApp) {
    return new OnDiskServerUrlStorage(application, isCompanionApp);
  }
}
