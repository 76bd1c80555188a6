/*
 * Builds AccountFeedScreenViewModelImpl instances for Dagger from eleven providers, one per
 * constructor parameter. The create method stores the providers, and each get call resolves all
 * eleven and passes the values to newInstance, which calls the constructor. No instance is cached
 * here, so every get yields a new view model. Adding or removing a constructor parameter means
 * changing the field list, the private constructor, create, get and newInstance together, keeping
 * the same parameter order in each.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.bookmark.domain.BookmarkService;
import uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.feature.upload.domain.FileUpload;

@DaggerGenerated
public final class AccountFeedScreenViewModelImpl_Factory implements Factory<AccountFeedScreenViewModelImpl> {
  /**
   * Each provider is held rather than its value, so dependencies are looked up only when get runs,
   * not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<FeedItemFactory> feedItemFactoryProvider;

  private final Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<FileUpload> fileUploadProvider;

  private final Provider<OnAvatarUpload> onAvatarUploadProvider;

  private final Provider<BookmarksSourceFactory> bookmarksSourceFactoryProvider;

  private final Provider<BookmarkService> bookmarkServiceProvider;

  /**
   * Private, so instances come only through create; the order of parameters matches the view model
   * constructor.
   */
  private AccountFeedScreenViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider,
      Provider<BookmarksSourceFactory> bookmarksSourceFactoryProvider,
      Provider<BookmarkService> bookmarkServiceProvider) {
    // Assignments only; no provider is asked for a value during construction.
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getPostsProvider = getPostsProvider;
    this.feedItemFactoryProvider = feedItemFactoryProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.fileUploadProvider = fileUploadProvider;
    this.onAvatarUploadProvider = onAvatarUploadProvider;
    this.bookmarksSourceFactoryProvider = bookmarksSourceFactoryProvider;
    this.bookmarkServiceProvider = bookmarkServiceProvider;
  }

  @Override
  public AccountFeedScreenViewModelImpl get() {
    // Java evaluates the arguments left to right, so applicationProvider is asked first and
    // bookmarkServiceProvider last. If any provider throws, no view model is constructed.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), getConfigurationProvider.get(), getPostsProvider.get(), feedItemFactoryProvider.get(), widgetCustomFieldFactoryProvider.get(), observeAccountProvider.get(), fileUploadProvider.get(), onAvatarUploadProvider.get(), bookmarksSourceFactoryProvider.get(), bookmarkServiceProvider.get());
  }

  /**
   * Entry point Dagger uses to make the factory; it only stores the providers and asks none of
   * them for a value yet.
   */
  public static AccountFeedScreenViewModelImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetPosts> getPostsProvider,
      Provider<FeedItemFactory> feedItemFactoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider,
      Provider<BookmarksSourceFactory> bookmarksSourceFactoryProvider,
      Provider<BookmarkService> bookmarkServiceProvider) {
    return new AccountFeedScreenViewModelImpl_Factory(applicationProvider, accountRepositoryProvider, getConfigurationProvider, getPostsProvider, feedItemFactoryProvider, widgetCustomFieldFactoryProvider, observeAccountProvider, fileUploadProvider, onAvatarUploadProvider, bookmarksSourceFactoryProvider, bookmarkServiceProvider);
  }

  /**
   * Static, so a caller that already has its dependencies can build the view model without
   * providers; the arguments go to the constructor unchanged and in the same order.
   */
  public static AccountFeedScreenViewModelImpl newInstance(Application application,
      AccountRepository accountRepository, GetConfiguration getConfiguration, GetPosts getPosts,
      FeedItemFactory feedItemFactory, WidgetCustomField.Factory widgetCustomFieldFactory,
      ObserveAccount observeAccount, FileUpload fileUpload, OnAvatarUpload onAvatarUpload,
      BookmarksSourceFactory bookmarksSourceFactory, BookmarkService bookmarkService) {
    return new AccountFeedScreenViewModelImpl(application, accountRepository, getConfiguration, getPosts, feedItemFactory, widgetCustomFieldFactory, observeAccount, fileUpload, onAvatarUpload, bookmarksSourceFactory, bookmarkService);
  }
}
