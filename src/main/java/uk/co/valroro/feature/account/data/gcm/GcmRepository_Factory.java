/*
 * Supplies GcmRepository instances, handing each one the Retrofit provider unresolved, so this
 * factory never creates Retrofit.
 */
package uk.co.valroro.feature.account.data.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GcmRepository_Factory implements Factory<GcmRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private GcmRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GcmRepository get() {
    // Each call returns a new GcmRepository holding the same provider object. Whether they share
    // one Retrofit depends on that provider.
    return newInstance(retrofitProvider);
  }

  public static GcmRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GcmRepository_Factory(retrofitProvider);
  }

  public static GcmRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GcmRepository(retrofitProvider);
  }
}
