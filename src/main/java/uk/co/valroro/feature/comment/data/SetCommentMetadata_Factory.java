/*
 * Dagger factory for SetCommentMetadata, which is built from a Retrofit provider rather than a
 * Retrofit instance.
 */
package uk.co.valroro.feature.comment.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SetCommentMetadata_Factory implements Factory<SetCommentMetadata> {
  private final Provider<Retrofit> retrofitProvider;

  private SetCommentMetadata_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SetCommentMetadata get() {
    // The provider itself is passed, not retrofitProvider.get(), so building a SetCommentMetadata
    // obtains no Retrofit here; when a Retrofit is fetched is decided inside SetCommentMetadata.
    return newInstance(retrofitProvider);
  }

  public static SetCommentMetadata_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SetCommentMetadata_Factory(retrofitProvider);
  }

  public static SetCommentMetadata newInstance(javax.inject.Provider<Retrofit> retrofit) {
    return new SetCommentMetadata(retrofit);
  }
}
