/*
 * Dagger factory for GetAppIcons. Each get() call resolves the GetConfiguration, IsCompanionApp
 * and GetProfileHeaderLogo providers and passes the three objects to a new GetAppIcons through
 * newInstance. The static newInstance lets other code build the same object from values it already
 * holds.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;

@DaggerGenerated
public final class GetAppIcons_Factory implements Factory<GetAppIcons> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  /**
   * Supplies GetProfileHeaderLogo, whose own factory in this package takes an unresolved Retrofit
   * provider.
   */
  private final Provider<GetProfileHeaderLogo> profileHeaderLogoProvider;

  private GetAppIcons_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<GetProfileHeaderLogo> profileHeaderLogoProvider) {
    this.configurationProvider = configurationProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
    this.profileHeaderLogoProvider = profileHeaderLogoProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GetAppIcons get() {
    // No caching: every call returns a distinct GetAppIcons.
    return newInstance(configurationProvider.get(), isCompanionAppProvider.get(), profileHeaderLogoProvider.get());
  }

  /**
   * Providers are stored unresolved, so creating the factory asks none of them for a value.
   */
  public static GetAppIcons_Factory create(Provider<GetConfiguration> configurationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<GetProfileHeaderLogo> profileHeaderLogoProvider) {
    return new GetAppIcons_Factory(configurationProvider, isCompanionAppProvider, profileHeaderLogoProvider);
  }

  public static GetAppIcons newInstance(GetConfiguration configuration,
      IsCompanionApp isCompanionApp, GetProfileHeaderLogo profileHeaderLogo) {
    return new GetAppIcons(configuration, isCompanionApp, profileHeaderLogo);
  }
}
