/*
 * Dagger factory for NetworkGetStartup: get() resolves the StartupMapper but forwards the Retrofit
 * provider unresolved, then builds a new NetworkGetStartup through newInstance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkGetStartup_Factory implements Factory<NetworkGetStartup> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<StartupMapper> startupMapperProvider;

  private NetworkGetStartup_Factory(Provider<Retrofit> retrofitProvider,
      Provider<StartupMapper> startupMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.startupMapperProvider = startupMapperProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public NetworkGetStartup get() {
    // Order here is provider first, mapper second, the reverse of NetworkGetConfiguration_Factory;
    // newInstance and the constructor follow the same order.
    return newInstance(retrofitProvider, startupMapperProvider.get());
  }

  /**
   * Nothing is resolved at creation; the StartupMapper is asked for only when get() runs, once per
   * call.
   */
  public static NetworkGetStartup_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<StartupMapper> startupMapperProvider) {
    return new NetworkGetStartup_Factory(retrofitProvider, startupMapperProvider);
  }

  public static NetworkGetStartup newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      StartupMapper startupMapper) {
    return new NetworkGetStartup(retrofitProvider, startupMapper);
  }
}
