/*
 * Dagger factory for NetworkGetConfiguration. get() resolves the WalkthroughStepMapper at once but
 * passes the Retrofit provider through unresolved, so the two dependencies are treated
 * differently: the mapper must be available when the object is built, while Retrofit is not asked
 * for here.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkGetConfiguration_Factory implements Factory<NetworkGetConfiguration> {
  private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkGetConfiguration_Factory(
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
      Provider<Retrofit> retrofitProvider) {
    this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public NetworkGetConfiguration get() {
    // Argument order is mapper first, provider second, matching the NetworkGetConfiguration
    // constructor reached through newInstance.
    return newInstance(walkthroughStepMapperProvider.get(), retrofitProvider);
  }

  /**
   * Both providers are stored; neither is resolved until get().
   */
  public static NetworkGetConfiguration_Factory create(
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkGetConfiguration_Factory(walkthroughStepMapperProvider, retrofitProvider);
  }

  public static NetworkGetConfiguration newInstance(WalkthroughStepMapper walkthroughStepMapper,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkGetConfiguration(walkthroughStepMapper, retrofitProvider);
  }
}
