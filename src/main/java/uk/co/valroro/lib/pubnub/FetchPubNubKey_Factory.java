/*
 * Dagger factory that builds a FetchPubNubKey from a Retrofit provider kept since create; each get
 * builds a new instance.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class FetchPubNubKey_Factory implements Factory<FetchPubNubKey> {
  private final Provider<Retrofit> retrofitProvider;

  private FetchPubNubKey_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FetchPubNubKey get() {
    // Hands over the provider itself rather than a resolved Retrofit, so no Retrofit is obtained
    // while this factory runs; newInstance accepts it as a javax.inject Provider.
    return newInstance(retrofitProvider);
  }

  public static FetchPubNubKey_Factory create(Provider<Retrofit> retrofitProvider) {
    return new FetchPubNubKey_Factory(retrofitProvider);
  }

  public static FetchPubNubKey newInstance(javax.inject.Provider<Retrofit> retrofit) {
    return new FetchPubNubKey(retrofit);
  }
}
