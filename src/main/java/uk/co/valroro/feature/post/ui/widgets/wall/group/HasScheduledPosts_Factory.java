/*
 * Dagger factory that builds HasScheduledPosts from a Retrofit instance and an
 * ObserveAccountGroups use case. create stores the two providers, and each get resolves both and
 * passes them to newInstance, so whether the dependencies are shared is up to the providers, while
 * the HasScheduledPosts itself is always new.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@DaggerGenerated
public final class HasScheduledPosts_Factory implements Factory<HasScheduledPosts> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private HasScheduledPosts_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
  }

  /**
   * Returns a fresh HasScheduledPosts on every call, resolving the Retrofit provider before the
   * ObserveAccountGroups one.
   */
  @Override
  public HasScheduledPosts get() {
    return newInstance(retrofitProvider.get(), observeAccountGroupsProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static HasScheduledPosts_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
    return new HasScheduledPosts_Factory(retrofitProvider, observeAccountGroupsProvider);
  }

  /**
   * Builds the object directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static HasScheduledPosts newInstance(Retrofit retrofit,
      ObserveAccountGroups observeAccountGroups) {
    return new HasScheduledPosts(retrofit, observeAccountGroups);
  }
}
