/*
 * Builds FriendFeedScreenViewModelImpl instances for Dagger from nine providers, one per
 * constructor argument. create wires the providers into the private constructor. get resolves
 * every provider and forwards the values to newInstance, which calls the constructor with them.
 * Each get call yields a fresh view model, and newInstance can be used directly with plain values.
 * Unlike FriendFeedViewModel_Factory, it takes no Application and uses FeedItemFactory where that
 * class uses WallItem.Factory.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

@DaggerGenerated
public final class FriendFeedScreenViewModelImpl_Factory implements Factory<FriendFeedScreenViewModelImpl> {
  /**
   * Resolved only inside get, so each view model receives whatever handle the provider returns at
   * that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FriendAccountRepository> friendAccountRepositoryProvider;

  /**
   * Declared before conversationsRepositoryProvider here, the reverse of
   * FriendFeedViewModel_Factory; in each case the order follows that view model's own constructor.
   */
  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<FeedItemFactory> feedItemFactoryProvider;

  private final Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  /**
   * Only stores the nine providers; nothing is resolved until get runs.
   */
  private FriendFeedScreenViewModelImpl_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.friendAccountRepositoryProvider = friendAccountRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getPostsProvider = getPostsProvider;
    this.feedItemFactoryProvider = feedItemFactoryProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
  }

  @Override
  public FriendFeedScreenViewModelImpl get() {
    // All nine providers are called on every get, left to right; a throw from any one of them
    // stops construction and propagates to the caller.
    return newInstance(savedStateHandleProvider.get(), accountRepositoryProvider.get(), friendAccountRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), conversationsRepositoryProvider.get(), getConfigurationProvider.get(), getPostsProvider.get(), feedItemFactoryProvider.get(), widgetCustomFieldFactoryProvider.get());
  }

  /**
   * Static entry point because the constructor is private; the nine Provider parameters have
   * distinct type arguments, so a misordered call fails to compile.
   */
  public static FriendFeedScreenViewModelImpl_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider) {
    return new FriendFeedScreenViewModelImpl_Factory(savedStateHandleProvider, accountRepositoryProvider, friendAccountRepositoryProvider, friendRequestsRepositoryProvider, conversationsRepositoryProvider, getConfigurationProvider, getPostsProvider, feedItemFactoryProvider, widgetCustomFieldFactoryProvider);
  }

  /**
   * Accepts resolved values, so it can build the view model outside the graph; its parameter order
   * must match FriendFeedScreenViewModelImpl's constructor.
   */
  public static FriendFeedScreenViewModelImpl newInstance(SavedStateHandle savedStateHandle,
      AccountRepository accountRepository, FriendAccountRepository friendAccountRepository,
      FriendRequestsRepository friendRequestsRepository,
      ConversationsRepository conversationsRepository, GetConfiguration getConfiguration,
      GetPosts getPosts, FeedItemFactory feedItemFactory,
      WidgetCustomField.Factory widgetCustomFieldFactory) {
    // Values are handed over as received, with no null checks or copies made here.
    return new FriendFeedScreenViewModelImpl(savedStateHandle, accountRepository, friendAccountRepository, friendRequestsRepository, conversationsRepository, getConfiguration, getPosts, feedItemFactory, widgetCustomFieldFactory);
  }
}
