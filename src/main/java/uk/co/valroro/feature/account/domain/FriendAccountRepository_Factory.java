/*
 * Dagger factory for FriendAccountRepository. It passes the Retrofit provider through unresolved
 * and resolves the FriendMapper on each get call. The static create method only stores the two
 * providers; newInstance constructs the repository from them directly.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;

@DaggerGenerated
public final class FriendAccountRepository_Factory implements Factory<FriendAccountRepository> {
  /**
   * Never called here; the repository receives the provider itself and obtains Retrofit when it
   * needs it.
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<FriendMapper> friendMapper;

  private FriendAccountRepository_Factory(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper) {
    this.retrofit = retrofit;
    this.friendMapper = friendMapper;
  }

  @Override
  public FriendAccountRepository get() {
    // Each call builds a new repository with a freshly obtained mapper.
    return newInstance(retrofit, friendMapper.get());
  }

  public static FriendAccountRepository_Factory create(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper) {
    return new FriendAccountRepository_Factory(retrofit, friendMapper);
  }

  /**
   * Takes the Retrofit provider as a provider but the mapper as a ready instance.
   */
  public static FriendAccountRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      FriendMapper friendMapper) {
    return new FriendAccountRepository(retrofit, friendMapper);
  }
}
