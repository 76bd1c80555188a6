/*
 * Dagger factory that builds a new GetBundledConfigurationImpl from the Application each time
 * get() is called; newInstance offers the same construction to code holding an Application
 * directly.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class GetBundledConfigurationImpl_Factory implements Factory<GetBundledConfigurationImpl> {
  private final Provider<Application> applicationProvider;

  private GetBundledConfigurationImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GetBundledConfigurationImpl get() {
    // The Application provider is asked again on every call; the factory keeps no built instance.
    return newInstance(applicationProvider.get());
  }

  /**
   * Static entry point because the constructor is private.
   */
  public static GetBundledConfigurationImpl_Factory create(
      Provider<Application> applicationProvider) {
    return new GetBundledConfigurationImpl_Factory(applicationProvider);
  }

  public static GetBundledConfigurationImpl newInstance(Application application) {
    return new GetBundledConfigurationImpl(application);
  }
}
