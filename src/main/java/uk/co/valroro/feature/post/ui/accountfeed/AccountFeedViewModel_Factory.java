/*
 * Builds AccountFeedViewModel instances for Dagger from eleven providers, one per constructor
 * argument. The private constructor only stores the providers, so create is the entry point that
 * wires them in. get then asks every provider for a value and forwards all eleven to newInstance,
 * which calls the view-model constructor. newInstance can also be called directly with ready-made
 * values, skipping the providers. Nothing is cached here: each get call produces a new view model,
 * and whether the dependencies are shared depends on how each provider is scoped.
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
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.feature.upload.domain.FileUpload;

@DaggerGenerated
public final class AccountFeedViewModel_Factory implements Factory<AccountFeedViewModel> {
  /**
   * Supplies the SavedStateHandle passed first to the view model; it is read only when get runs,
   * not when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<FileUpload> fileUploadProvider;

  private final Provider<OnAvatarUpload> onAvatarUploadProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  private final Provider<ProcessingPosts> processingPostsProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get is called and building
   * the factory has no effect on them.
   */
  private AccountFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider, Provider<Application> applicationProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<GetPosts> getPostsProvider, Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configurationProvider = configurationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.fileUploadProvider = fileUploadProvider;
    this.onAvatarUploadProvider = onAvatarUploadProvider;
    this.applicationProvider = applicationProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
    this.getPostsProvider = getPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
    this.processingPostsProvider = processingPostsProvider;
  }

  @Override
  public AccountFeedViewModel get() {
    // Providers are queried left to right in constructor order; if any provider throws, the view
    // model is not built and the values already obtained in this call go unused.
    return newInstance(savedStateHandleProvider.get(), configurationProvider.get(), accountRepositoryProvider.get(), observeAccountProvider.get(), fileUploadProvider.get(), onAvatarUploadProvider.get(), applicationProvider.get(), widgetCustomFieldFactoryProvider.get(), getPostsProvider.get(), wallItemFactoryProvider.get(), processingPostsProvider.get());
  }

  /**
   * Parameter order mirrors the private constructor; because all eleven Provider parameters have
   * distinct type arguments, a swapped argument fails to compile rather than being misrouted
   * silently.
   */
  public static AccountFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider, Provider<Application> applicationProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<GetPosts> getPostsProvider, Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    return new AccountFeedViewModel_Factory(savedStateHandleProvider, configurationProvider, accountRepositoryProvider, observeAccountProvider, fileUploadProvider, onAvatarUploadProvider, applicationProvider, widgetCustomFieldFactoryProvider, getPostsProvider, wallItemFactoryProvider, processingPostsProvider);
  }

  /**
   * Takes resolved values rather than providers, so the argument list must stay in step with
   * AccountFeedViewModel's constructor; adding a dependency there means adding it here, in create,
   * in the fields and in get.
   */
  public static AccountFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      GetConfiguration getConfiguration, AccountRepository accountRepository,
      ObserveAccount observeAccount, FileUpload fileUpload, OnAvatarUpload onAvatarUpload,
      Application application, WidgetCustomField.Factory widgetCustomFieldFactory,
      GetPosts getPosts, WallItem.Factory wallItemFactory, ProcessingPosts processingPosts) {
    // Each value is passed straight through with no null check, so a null from a provider reaches
    // the view model unchanged.
    return new AccountFeedViewModel(savedStateHandle, getConfiguration, accountRepository, observeAccount, fileUpload, onAvatarUpload, application, widgetCustomFieldFactory, getPosts, wallItemFactory, processingPosts);
  }
}
