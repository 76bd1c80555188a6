/*
 * Builds HashtagFeedViewModel from the same kinds of providers as the screen view model factory,
 * with a WallItem.Factory in place of a FeedItemFactory. create stores the providers, get resolves
 * each once per call, and newInstance runs the constructor.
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
import uk.co.valroro.feature.post.ui.adapter.WallItem;

@DaggerGenerated
public final class HashtagFeedViewModel_Factory implements Factory<HashtagFeedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchHashtags> searchHashtagsProvider;

  private final Provider<FollowHashTag> followHashTagProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  /**
   * Private; callers go through create.
   */
  private HashtagFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetPosts> getPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchHashtagsProvider = searchHashtagsProvider;
    this.followHashTagProvider = followHashTagProvider;
    this.getPostsProvider = getPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
  }

  @Override
  public HashtagFeedViewModel get() {
    // The providers are queried in constructor order on every get, so two calls can produce view
    // models with different dependency objects if a provider returns new objects each time.
    return newInstance(savedStateHandleProvider.get(), searchHashtagsProvider.get(), followHashTagProvider.get(), getPostsProvider.get(), wallItemFactoryProvider.get());
  }

  public static HashtagFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetPosts> getPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    return new HashtagFeedViewModel_Factory(savedStateHandleProvider, searchHashtagsProvider, followHashTagProvider, getPostsProvider, wallItemFactoryProvider);
  }

  public static HashtagFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchHashtags searchHashtags, FollowHashTag followHashTag, GetPosts getPosts,
      WallItem.Factory wallItemFactory) {
    // Lets callers that already hold all five dependencies build the view model without providers.
    return new HashtagFeedViewModel(savedStateHandle, searchHashtags, followHashTag, getPosts, wallItemFactory);
  }
}
