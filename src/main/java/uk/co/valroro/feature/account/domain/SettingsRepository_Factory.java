/*
 * Dagger factory that builds a SettingsRepository from a Retrofit provider, passing that provider
 * along without calling it.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  /**
   * Retained only to be forwarded; this factory never resolves Retrofit itself.
   */
  private final Provider<Retrofit> retrofit;

  private SettingsRepository_Factory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public SettingsRepository get() {
    // Every call returns a separate repository instance that shares this one provider.
    return newInstance(retrofit);
  }

  public static SettingsRepository_Factory create(Provider<Retrofit> retrofit) {
    return new SettingsRepository_Factory(retrofit);
  }

  public static SettingsRepository newInstance(javax.inject.Provider<Retrofit> retrofit) {
    return new SettingsRepository(retrofit);
  }
}
