/*
 * Dagger factory for GetProfileHeaderLogo that passes the Retrofit provider itself, not a resolved
 * Retrofit, so no Retrofit instance is requested while the object is built.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GetProfileHeaderLogo_Factory implements Factory<GetProfileHeaderLogo> {
  private final Provider<Retrofit> retrofitProvider;

  private GetProfileHeaderLogo_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GetProfileHeaderLogo get() {
    // The dagger.internal.Provider field is handed over as the javax.inject.Provider that
    // newInstance declares, with no get() call here.
    return newInstance(retrofitProvider);
  }

  public static GetProfileHeaderLogo_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetProfileHeaderLogo_Factory(retrofitProvider);
  }

  public static GetProfileHeaderLogo newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetProfileHeaderLogo(retrofitProvider);
  }
}
