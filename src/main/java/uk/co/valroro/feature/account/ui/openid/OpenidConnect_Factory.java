/*
 * Provides OpenidConnect objects built from a GetConfiguration and a Retrofit instance. create
 * stores both providers, and get resolves each of them on every call and forwards them to
 * newInstance, which invokes the constructor in the same argument order.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class OpenidConnect_Factory implements Factory<OpenidConnect> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<Retrofit> retrofitProvider;

  private OpenidConnect_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.configurationProvider = configurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenidConnect get() {
    // Configuration is resolved before Retrofit, matching the order of the constructor's
    // parameters.
    return newInstance(configurationProvider.get(), retrofitProvider.get());
  }

  public static OpenidConnect_Factory create(Provider<GetConfiguration> configurationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new OpenidConnect_Factory(configurationProvider, retrofitProvider);
  }

  public static OpenidConnect newInstance(GetConfiguration configuration, Retrofit retrofit) {
    return new OpenidConnect(configuration, retrofit);
  }
}
