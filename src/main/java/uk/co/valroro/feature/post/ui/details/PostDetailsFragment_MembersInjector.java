/*
 * Fills ten fields of a PostDetailsFragment from ten providers that are stored when the injector
 * is built. injectMembers delegates to injectFragment, which calls get on each provider and writes
 * the result through a public static setter for that field. Every injection calls get again, so
 * whether two fragments share an object depends only on how each provider is bound. The static
 * setters let a caller set one field without building the whole injector.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.common.Heptic;

@DaggerGenerated
public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
  /**
   * Providers are stored unresolved; nothing is obtained until a fragment is injected.
   */
  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Heptic> hepticProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  /**
   * Private; instances are made only through create.
   */
  private PostDetailsFragment_MembersInjector(
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Heptic> hepticProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.hepticProvider = hepticProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Each has a different type argument,
   * so a misordered call fails to compile rather than injecting the wrong object.
   */
  public static MembersInjector<PostDetailsFragment> create(
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Heptic> hepticProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new PostDetailsFragment_MembersInjector(postsRepositoryProvider, analyticsClientProvider, accountRepositoryProvider, hepticProvider, buttonNavigationProvider, deepLinkArgumentsFactoryProvider, navigationHandlerProvider, postOnWallNavigationProvider, observeAccountGroupsProvider, observeAccountProvider);
  }

  /**
   * Fulfils the MembersInjector contract; all of the work happens in injectFragment.
   */
  @Override
  public void injectMembers(PostDetailsFragment instance) {
    injectFragment(instance);
  }

  /**
   * Resolves and assigns the fields one at a time in this order. If a provider's get throws, the
   * fields before it are already set and the ones after it stay unset.
   */
  public void injectFragment(PostDetailsFragment instance) {
    injectPostsRepository(instance, postsRepositoryProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectHeptic(instance, hepticProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectObserveAccountGroups(instance, observeAccountGroupsProvider.get());
    injectObserveAccount(instance, observeAccountProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes, so renaming the field in
   * PostDetailsFragment requires matching this string. The field is assigned directly, so it must
   * be visible to this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.accountRepository")
  public static void injectAccountRepository(PostDetailsFragment instance,
      AccountRepository accountRepository) {
    // No null check; whatever the provider returned is stored as is.
    instance.accountRepository = accountRepository;
  }

  /**
   * Like every setter here, this only assigns one field and does not depend on the other nine.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.analyticsClient")
  public static void injectAnalyticsClient(PostDetailsFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Writes the button-navigation field with the provider's current instance.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.buttonNavigation")
  public static void injectButtonNavigation(PostDetailsFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  /**
   * Writes the deep-link arguments factory field. It is the fourth field set by injectFragment,
   * after the account repository, analytics client and Heptic fields.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(PostDetailsFragment instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  /**
   * Heptic is used by its given name; this setter only assigns it.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.heptic")
  public static void injectHeptic(PostDetailsFragment instance, Heptic heptic) {
    instance.heptic = heptic;
  }

  /**
   * Stores the value against the interface type INavigationHandler, so any implementation the
   * provider yields is accepted.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.navigationHandler")
  public static void injectNavigationHandler(PostDetailsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Writes observeAccount, which injectFragment sets last.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccount")
  public static void injectObserveAccount(PostDetailsFragment instance,
      ObserveAccount observeAccount) {
    instance.observeAccount = observeAccount;
  }

  /**
   * Writes observeAccountGroups, which injectFragment sets just before observeAccount.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccountGroups")
  public static void injectObserveAccountGroups(PostDetailsFragment instance,
      ObserveAccountGroups observeAccountGroups) {
    instance.observeAccountGroups = observeAccountGroups;
  }

  /**
   * Writes the post-on-wall navigation field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(PostDetailsFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  /**
   * Writes postsRepository, which injectFragment sets first.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postsRepository")
  public static void injectPostsRepository(PostDetailsFragment instance,
      PostsRepositoryV2 postsRepository) {
    instance.postsRepository = postsRepository;
  }
}
