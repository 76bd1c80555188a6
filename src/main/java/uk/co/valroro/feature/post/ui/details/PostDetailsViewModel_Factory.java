/*
 * Builds PostDetailsViewModel instances from nine providers. get resolves every provider again and
 * passes the results to newInstance, which calls the constructor, so each get yields a new view
 * model. create wraps providers in a factory, while newInstance builds directly from objects the
 * caller already holds. Arguments appear in the same order everywhere: application, saved state,
 * configuration, posts, analytics, comments, account, list-data factory and feed-item factory.
 */
package uk.co.valroro.feature.post.ui.details;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory;

@DaggerGenerated
public final class PostDetailsViewModel_Factory implements Factory<PostDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Resolved on each get like the other providers, so each view model receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  /**
   * Supplies UIReadyListData.Factory, a factory object, not list data itself.
   */
  private final Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider;

  /**
   * Last in every argument list; it must stay last so the positional constructor call lines up.
   */
  private final Provider<FeedItemFactory> feedItemFactoryProvider;

  private PostDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.uiReadyListDataFactoryProvider = uiReadyListDataFactoryProvider;
    this.feedItemFactoryProvider = feedItemFactoryProvider;
  }

  /**
   * All nine get calls run, in argument order, before the constructor does. A provider that throws
   * stops construction, and no view model is made.
   */
  @Override
  public PostDetailsViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getConfigurationProvider.get(), postsRepositoryProvider.get(), analyticsClientProvider.get(), commentsRepositoryProvider.get(), observeAccountProvider.get(), uiReadyListDataFactoryProvider.get(), feedItemFactoryProvider.get());
  }

  /**
   * Because the factory holds providers rather than instances, one factory can produce many view
   * models.
   */
  public static PostDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider) {
    return new PostDetailsViewModel_Factory(applicationProvider, savedStateHandleProvider, getConfigurationProvider, postsRepositoryProvider, analyticsClientProvider, commentsRepositoryProvider, observeAccountProvider, uiReadyListDataFactoryProvider, feedItemFactoryProvider);
  }

  /**
   * Skips providers entirely, and no argument is null-checked here, so nulls reach the constructor
   * unchanged.
   */
  public static PostDetailsViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetConfiguration getConfiguration,
      PostsRepositoryV2 postsRepository, AnalyticsClient analyticsClient,
      CommentsRepository commentsRepository, ObserveAccount observeAccount,
      UIReadyListData.Factory uiReadyListDataFactory, FeedItemFactory feedItemFactory) {
    return new PostDetailsViewModel(application, savedStateHandle, getConfiguration, postsRepository, analyticsClient, commentsRepository, observeAccount, uiReadyListDataFactory, feedItemFactory);
  }
}
