/*
 * Supplies NetworkGetOnBoardingState objects from a GetConfiguration and an ObserveStartup. get()
 * resolves both providers eagerly, configuration first and then startup, and passes the results
 * straight to the constructor through newInstance.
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
public final class NetworkGetOnBoardingState_Factory implements Factory<NetworkGetOnBoardingState> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveStartup> startupProvider;

  private NetworkGetOnBoardingState_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<ObserveStartup> startupProvider) {
    this.configurationProvider = configurationProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkGetOnBoardingState get() {
    // Java evaluates arguments left to right, so configurationProvider is queried before
    // startupProvider. If the first throws, the second is never asked.
    return newInstance(configurationProvider.get(), startupProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() runs.
   */
  public static NetworkGetOnBoardingState_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<ObserveStartup> startupProvider) {
    return new NetworkGetOnBoardingState_Factory(configurationProvider, startupProvider);
  }

  public static NetworkGetOnBoardingState newInstance(GetConfiguration configuration,
      ObserveStartup startup) {
    return new NetworkGetOnBoardingState(configuration, startup);
  }
}
