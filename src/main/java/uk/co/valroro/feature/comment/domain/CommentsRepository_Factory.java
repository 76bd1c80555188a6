/*
 * Dagger factory for CommentsRepository. create stores five providers. get resolves four of them
 * into instances, passes the Retrofit provider through unresolved, and then newInstance calls the
 * CommentsRepository constructor, so each get call builds a new repository.
 */
package uk.co.valroro.feature.comment.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.comment.data.CommentsConverter;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class CommentsRepository_Factory implements Factory<CommentsRepository> {
  /**
   * Unlike the other four fields, this provider is never called here; it is handed as-is to
   * CommentsRepository.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<CommentsConverter> commentsConverterProvider;

  private final Provider<SetCommentMetadata> setCommentMetadataProvider;

  private CommentsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsConverter> commentsConverterProvider,
      Provider<SetCommentMetadata> setCommentMetadataProvider) {
    this.retrofitProvider = retrofitProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.commentsConverterProvider = commentsConverterProvider;
    this.setCommentMetadataProvider = setCommentMetadataProvider;
  }

  @Override
  public CommentsRepository get() {
    // Arguments are evaluated left to right, so the PubNub client is requested first and
    // SetCommentMetadata last. An exception from any provider leaves get before a repository is
    // constructed.
    return newInstance(retrofitProvider, pubNubClientProvider.get(), friendRequestsRepositoryProvider.get(), commentsConverterProvider.get(), setCommentMetadataProvider.get());
  }

  public static CommentsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsConverter> commentsConverterProvider,
      Provider<SetCommentMetadata> setCommentMetadataProvider) {
    return new CommentsRepository_Factory(retrofitProvider, pubNubClientProvider, friendRequestsRepositoryProvider, commentsConverterProvider, setCommentMetadataProvider);
  }

  /**
   * The field is a dagger.internal.Provider, and get passes it straight into this
   * javax.inject.Provider parameter, so the field type must stay assignable to it.
   */
  public static CommentsRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      PubNubClient pubNubClient, FriendRequestsRepository friendRequestsRepository,
      CommentsConverter commentsConverter, SetCommentMetadata setCommentMetadata) {
    return new CommentsRepository(retrofit, pubNubClient, friendRequestsRepository, commentsConverter, setCommentMetadata);
  }
}
