/*
 * Supplies NetworkMarkStepAsSeen objects from two dependencies that are handled differently.
 * ObserveStartup is resolved in get(), while Retrofit stays a provider that the new object
 * resolves itself.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
public final class NetworkMarkStepAsSeen_Factory implements Factory<NetworkMarkStepAsSeen> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveStartup> startupProvider;

  private NetworkMarkStepAsSeen_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveStartup> startupProvider) {
    this.retrofitProvider = retrofitProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkMarkStepAsSeen get() {
    // Only startupProvider is queried here. retrofitProvider passes through untouched, so this
    // method never asks for a Retrofit instance.
    return newInstance(retrofitProvider, startupProvider.get());
  }

  public static NetworkMarkStepAsSeen_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveStartup> startupProvider) {
    return new NetworkMarkStepAsSeen_Factory(retrofitProvider, startupProvider);
  }

  /**
   * The parameters mirror what get() passes: a javax.inject.Provider for Retrofit and an
   * ObserveStartup that is already resolved.
   */
  public static NetworkMarkStepAsSeen newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      ObserveStartup startup) {
    return new NetworkMarkStepAsSeen(retrofitProvider, startup);
  }
}
