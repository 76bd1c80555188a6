/*
 * Supplies GcmManager instances to Dagger. Each get resolves an Application, a GcmRepository and
 * an Installation from their providers and passes them to the GcmManager constructor through
 * newInstance. create is the only public way to build the factory, because its constructor is
 * private.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.gcm.GcmRepository;
import uk.co.valroro.feature.account.data.gcm.Installation;

@DaggerGenerated
public final class GcmManager_Factory implements Factory<GcmManager> {
  /**
   * Providers are kept rather than values, so each get sees whatever the provider yields at that
   * moment.
   */
  private final Provider<Application> application;

  private final Provider<GcmRepository> gcmRepository;

  private final Provider<Installation> installation;

  private GcmManager_Factory(Provider<Application> application,
      Provider<GcmRepository> gcmRepository, Provider<Installation> installation) {
    this.application = application;
    this.gcmRepository = gcmRepository;
    this.installation = installation;
  }

  @Override
  public GcmManager get() {
    // Builds a new GcmManager on every call; this factory does no caching itself.
    return newInstance(application.get(), gcmRepository.get(), installation.get());
  }

  public static GcmManager_Factory create(Provider<Application> application,
      Provider<GcmRepository> gcmRepository, Provider<Installation> installation) {
    return new GcmManager_Factory(application, gcmRepository, installation);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers.
   */
  public static GcmManager newInstance(Application application, GcmRepository gcmRepository,
      Installation installation) {
    return new GcmManager(application, gcmRepository, installation);
  }
}
