/*
 * Supplies OpenidRequestFactory objects, which depend on the app configuration, a redirect URI
 * check and a fetcher for the authorization service configuration. create captures three
 * providers, get resolves all three in turn on every call, and newInstance passes them to the
 * constructor. Each get therefore builds a new factory object, even if the providers reuse their
 * own instances.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class OpenidRequestFactory_Factory implements Factory<OpenidRequestFactory> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<CheckRedirectUri> checkRedirectUriProvider;

  /**
   * Provider for the configuration fetcher; FetchAuthServiceConfiguration also holds the static
   * onFetchResult that EmitterCallbacks calls.
   */
  private final Provider<FetchAuthServiceConfiguration> authServiceConfigurationProvider;

  private OpenidRequestFactory_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<CheckRedirectUri> checkRedirectUriProvider,
      Provider<FetchAuthServiceConfiguration> authServiceConfigurationProvider) {
    this.configurationProvider = configurationProvider;
    this.checkRedirectUriProvider = checkRedirectUriProvider;
    this.authServiceConfigurationProvider = authServiceConfigurationProvider;
  }

  @Override
  public OpenidRequestFactory get() {
    return newInstance(configurationProvider.get(), checkRedirectUriProvider.get(), authServiceConfigurationProvider.get());
  }

  public static OpenidRequestFactory_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<CheckRedirectUri> checkRedirectUriProvider,
      Provider<FetchAuthServiceConfiguration> authServiceConfigurationProvider) {
    return new OpenidRequestFactory_Factory(configurationProvider, checkRedirectUriProvider, authServiceConfigurationProvider);
  }

  public static OpenidRequestFactory newInstance(GetConfiguration configuration,
      CheckRedirectUri checkRedirectUri, FetchAuthServiceConfiguration authServiceConfiguration) {
    // Arguments must follow the constructor order: configuration, then redirect check, then
    // configuration fetcher.
    return new OpenidRequestFactory(configuration, checkRedirectUri, authServiceConfiguration);
  }
}
