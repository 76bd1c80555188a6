/*
 * Supplies AuthorizationServiceFactory instances to Dagger. create wraps an Application provider,
 * and each get call pulls the current Application from that provider and passes it to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class AuthorizationServiceFactory_Factory implements Factory<AuthorizationServiceFactory> {
  private final Provider<Application> applicationProvider;

  private AuthorizationServiceFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthorizationServiceFactory get() {
    // Resolves the provider on every call, so no instance is cached here; any scoping comes from
    // the provider given to create.
    return newInstance(applicationProvider.get());
  }

  public static AuthorizationServiceFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new AuthorizationServiceFactory_Factory(applicationProvider);
  }

  public static AuthorizationServiceFactory newInstance(Application application) {
    return new AuthorizationServiceFactory(application);
  }
}
