/*
 * Dagger factory for FeedItemFactory. It holds one Provider for each of the seven constructor
 * dependencies. get() asks every provider for a value and passes all seven to newInstance, which
 * constructs a new FeedItemFactory on each call. create is the only way to build the factory
 * because the constructor is private. newInstance can also be called directly with ready-made
 * dependencies.
 */
package uk.co.valroro.feature.post.ui.feed;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class FeedItemFactory_Factory implements Factory<FeedItemFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<HighlightAnnotator.Factory> highlightAnnotatorFactoryProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  /**
   * Private, so instances come only from create, which takes the providers in the same order as
   * this parameter list.
   */
  private FeedItemFactory_Factory(Provider<Application> applicationProvider,
      Provider<HighlightAnnotator.Factory> highlightAnnotatorFactoryProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<PubNubClient> pubNubClientProvider) {
    this.applicationProvider = applicationProvider;
    this.highlightAnnotatorFactoryProvider = highlightAnnotatorFactoryProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public FeedItemFactory get() {
    // The provider values are read left to right in the parameter order of FeedItemFactory.
    // Reordering them would pass the wrong dependency to the wrong constructor parameter.
    return newInstance(applicationProvider.get(), highlightAnnotatorFactoryProvider.get(), postsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), observeAccountGroupsProvider.get(), observeAccountProvider.get(), pubNubClientProvider.get());
  }

  public static FeedItemFactory_Factory create(Provider<Application> applicationProvider,
      Provider<HighlightAnnotator.Factory> highlightAnnotatorFactoryProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    return new FeedItemFactory_Factory(applicationProvider, highlightAnnotatorFactoryProvider, postsRepositoryProvider, friendRequestsRepositoryProvider, observeAccountGroupsProvider, observeAccountProvider, pubNubClientProvider);
  }

  /**
   * Builds the object without any providers, so tests or other factories can supply the seven
   * dependencies directly.
   */
  public static FeedItemFactory newInstance(Application application,
      HighlightAnnotator.Factory highlightAnnotatorFactory, PostsRepositoryV2 postsRepository,
      FriendRequestsRepository friendRequestsRepository, ObserveAccountGroups observeAccountGroups,
      ObserveAccount observeAccount, PubNubClient pubNubClient) {
    return new FeedItemFactory(application, highlightAnnotatorFactory, postsRepository, friendRequestsRepository, observeAccountGroups, observeAccount, pubNubClient);
  }
}
