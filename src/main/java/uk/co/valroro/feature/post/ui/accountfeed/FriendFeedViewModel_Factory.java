/*
 * Builds FriendFeedViewModel instances for Dagger from ten providers, one for each constructor
 * argument. create wires the providers into the private constructor. get resolves each provider
 * once per call and passes the ten values to newInstance, which invokes the constructor. No view
 * model is cached, so every get returns a new one. Compared with
 * FriendFeedScreenViewModelImpl_Factory, it adds Application, swaps FeedItemFactory for
 * WallItem.Factory and reverses the order of the conversations and friend-requests repositories.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Application;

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
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

@DaggerGenerated
public final class FriendFeedViewModel_Factory implements Factory<FriendFeedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Passed second here, whereas AccountFeedViewModel_Factory passes Application seventh; each
   * factory follows its own view model's constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FriendAccountRepository> friendAccountRepositoryProvider;

  /**
   * Comes before friendRequestsRepositoryProvider in this class, so a caller of create or
   * newInstance must pass conversations fifth and friend requests sixth.
   */
  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  /**
   * Stores the ten providers only; resolving them is left to get.
   */
  private FriendFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<GetPosts> getPostsProvider, Provider<WallItem.Factory> wallItemFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.friendAccountRepositoryProvider = friendAccountRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
    this.getPostsProvider = getPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
  }

  @Override
  public FriendFeedViewModel get() {
    // Resolves the providers in parameter order, for example the SavedStateHandle first and the
    // WallItem.Factory tenth; an exception from any provider aborts the call before the
    // constructor runs.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), accountRepositoryProvider.get(), friendAccountRepositoryProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), getConfigurationProvider.get(), widgetCustomFieldFactoryProvider.get(), getPostsProvider.get(), wallItemFactoryProvider.get());
  }

  /**
   * Public way to obtain the factory, since the constructor is private; all ten Provider
   * parameters have distinct type arguments, so swapped arguments are compile errors.
   */
  public static FriendFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<GetPosts> getPostsProvider, Provider<WallItem.Factory> wallItemFactoryProvider) {
    return new FriendFeedViewModel_Factory(savedStateHandleProvider, applicationProvider, accountRepositoryProvider, friendAccountRepositoryProvider, conversationsRepositoryProvider, friendRequestsRepositoryProvider, getConfigurationProvider, widgetCustomFieldFactoryProvider, getPostsProvider, wallItemFactoryProvider);
  }

  /**
   * Usable without providers, for instance to construct the view model by hand; keep its
   * parameters aligned with FriendFeedViewModel's constructor whenever either changes.
   */
  public static FriendFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AccountRepository accountRepository,
      FriendAccountRepository friendAccountRepository,
      ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, GetConfiguration getConfiguration,
      WidgetCustomField.Factory widgetCustomFieldFactory, GetPosts getPosts,
      WallItem.Factory wallItemFactory) {
    // Passes every value through unchanged; any null handling is left to the view model's
    // constructor.
    return new FriendFeedViewModel(savedStateHandle, application, accountRepository, friendAccountRepository, conversationsRepository, friendRequestsRepository, getConfiguration, widgetCustomFieldFactory, getPosts, wallItemFactory);
  }
}
