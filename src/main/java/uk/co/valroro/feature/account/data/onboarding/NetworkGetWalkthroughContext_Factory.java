/*
 * Supplies NetworkGetWalkthroughContext objects from the same pair of dependencies as the
 * onboarding-state factory, a GetConfiguration and an ObserveStartup. get() resolves both before
 * construction.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
public final class NetworkGetWalkthroughContext_Factory implements Factory<NetworkGetWalkthroughContext> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveStartup> startupProvider;

  private NetworkGetWalkthroughContext_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<ObserveStartup> startupProvider) {
    this.configurationProvider = configurationProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkGetWalkthroughContext get() {
    // Resolution follows argument order: configuration, then startup. Each get() resolves both
    // afresh and builds a new object.
    return newInstance(configurationProvider.get(), startupProvider.get());
  }

  /**
   * Storing the providers here resolves neither, so wiring this factory creates no configuration
   * or startup objects.
   */
  public static NetworkGetWalkthroughContext_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<ObserveStartup> startupProvider) {
    return new NetworkGetWalkthroughContext_Factory(configurationProvider, startupProvider);
  }

  /**
   * newInstance takes values that are already resolved, so a caller holding both can build one
   * without providers.
   */
  public static NetworkGetWalkthroughContext newInstance(GetConfiguration configuration,
      ObserveStartup startup) {
    return new NetworkGetWalkthroughContext(configuration, startup);
  }
}
