/*
 * Dagger factory for NetworkGetAppLimits that hands on the Retrofit provider unresolved, so
 * building a NetworkGetAppLimits here never asks for a Retrofit instance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkGetAppLimits_Factory implements Factory<NetworkGetAppLimits> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkGetAppLimits_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public NetworkGetAppLimits get() {
    // A new NetworkGetAppLimits per call, each receiving the same Retrofit provider object.
    return newInstance(retrofitProvider);
  }

  public static NetworkGetAppLimits_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkGetAppLimits_Factory(retrofitProvider);
  }

  /**
   * Declared with javax.inject.Provider, so a caller can pass any provider of that type, not only
   * Dagger's internal one.
   */
  public static NetworkGetAppLimits newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkGetAppLimits(retrofitProvider);
  }
}
