/*
 * Supplies NetworkGetOnboardingSnippets objects whose sole dependency, Retrofit, is handed over as
 * a provider rather than an instance.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkGetOnboardingSnippets_Factory implements Factory<NetworkGetOnboardingSnippets> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkGetOnboardingSnippets_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkGetOnboardingSnippets get() {
    // newInstance accepts a javax.inject.Provider, and the dagger.internal.Provider field is
    // passed to it directly. The same provider object reaches the constructor without wrapping.
    return newInstance(retrofitProvider);
  }

  public static NetworkGetOnboardingSnippets_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkGetOnboardingSnippets_Factory(retrofitProvider);
  }

  public static NetworkGetOnboardingSnippets newInstance(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkGetOnboardingSnippets(retrofitProvider);
  }
}
