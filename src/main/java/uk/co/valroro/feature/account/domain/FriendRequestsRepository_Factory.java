/*
 * Dagger factory that builds a FriendRequestsRepository. Its only dependency, the Retrofit
 * provider, is passed through without being called.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class FriendRequestsRepository_Factory implements Factory<FriendRequestsRepository> {
  /**
   * Forwarded unresolved, so Retrofit is not created when the factory or repository is built.
   */
  private final Provider<Retrofit> retrofit;

  private FriendRequestsRepository_Factory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public FriendRequestsRepository get() {
    // Each call constructs a new repository that shares the same Retrofit provider.
    return newInstance(retrofit);
  }

  public static FriendRequestsRepository_Factory create(Provider<Retrofit> retrofit) {
    return new FriendRequestsRepository_Factory(retrofit);
  }

  public static FriendRequestsRepository newInstance(javax.inject.Provider<Retrofit> retrofit) {
    return new FriendRequestsRepository(retrofit);
  }
}
