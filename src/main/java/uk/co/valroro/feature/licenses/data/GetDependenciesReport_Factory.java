/*
 * Builds GetDependenciesReport objects for the Dagger graph: create stores a provider of
 * LicenseFileProvider, and each get asks that provider for an instance and passes it to
 * newInstance, which calls the constructor directly.
 */
package uk.co.valroro.feature.licenses.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.licenses.domain.LicenseFileProvider;

@DaggerGenerated
public final class GetDependenciesReport_Factory implements Factory<GetDependenciesReport> {
  private final Provider<LicenseFileProvider> licenseFileProviderProvider;

  private GetDependenciesReport_Factory(
      Provider<LicenseFileProvider> licenseFileProviderProvider) {
    this.licenseFileProviderProvider = licenseFileProviderProvider;
  }

  @Override
  public GetDependenciesReport get() {
    // The provider is queried on every get, so whether reports share one LicenseFileProvider
    // depends on how that provider is scoped.
    return newInstance(licenseFileProviderProvider.get());
  }

  public static GetDependenciesReport_Factory create(
      Provider<LicenseFileProvider> licenseFileProviderProvider) {
    return new GetDependenciesReport_Factory(licenseFileProviderProvider);
  }

  public static GetDependenciesReport newInstance(LicenseFileProvider licenseFileProvider) {
    return new GetDependenciesReport(licenseFileProvider);
  }
}
