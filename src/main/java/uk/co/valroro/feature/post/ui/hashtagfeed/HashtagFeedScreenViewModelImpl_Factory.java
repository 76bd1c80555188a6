/*
 * Builds HashtagFeedScreenViewModelImpl from five providers: saved state, hashtag search, hashtag
 * follow, post fetching and a FeedItemFactory. create stores the providers, get takes one value
 * from each and passes them to newInstance, and newInstance calls the constructor. newInstance can
 * also be called directly with ready values.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.hashtag.domain.FollowHashTag;
import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory;

@DaggerGenerated
public final class HashtagFeedScreenViewModelImpl_Factory implements Factory<HashtagFeedScreenViewModelImpl> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchHashtags> searchHashtagsProvider;

  private final Provider<FollowHashTag> followHashTagProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<FeedItemFactory> feedItemFactoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private HashtagFeedScreenViewModelImpl_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchHashtagsProvider = searchHashtagsProvider;
    this.followHashTagProvider = followHashTagProvider;
    this.getPostsProvider = getPostsProvider;
    this.feedItemFactoryProvider = feedItemFactoryProvider;
  }

  @Override
  public HashtagFeedScreenViewModelImpl get() {
    // Every call asks each provider again, so each view model gets whatever the providers return
    // at that moment; the argument order must match the constructor's parameters.
    return newInstance(savedStateHandleProvider.get(), searchHashtagsProvider.get(), followHashTagProvider.get(), getPostsProvider.get(), feedItemFactoryProvider.get());
  }

  public static HashtagFeedScreenViewModelImpl_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider) {
    return new HashtagFeedScreenViewModelImpl_Factory(savedStateHandleProvider, searchHashtagsProvider, followHashTagProvider, getPostsProvider, feedItemFactoryProvider);
  }

  public static HashtagFeedScreenViewModelImpl newInstance(SavedStateHandle savedStateHandle,
      SearchHashtags searchHashtags, FollowHashTag followHashTag, GetPosts getPosts,
      FeedItemFactory feedItemFactory) {
    // No null checks happen here; any null argument reaches the view model as given.
    return new HashtagFeedScreenViewModelImpl(savedStateHandle, searchHashtags, followHashTag, getPosts, feedItemFactory);
  }
}
