/*
 * Fills three fields of an AccountFeedFragment from Dagger providers: a
 * LegacyAccountFeedImplementation.Factory, a navigation handler and a PostOnWallNavigation. The
 * create method bundles the providers, and injectMembers then asks each for a value and hands it
 * to a static setter. The setters assign the fields directly, so those fields cannot be private
 * and must stay reachable from this package.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;

@DaggerGenerated
public final class AccountFeedFragment_MembersInjector implements MembersInjector<AccountFeedFragment> {
  private final Provider<LegacyAccountFeedImplementation.Factory> factoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  /**
   * Private, so instances come only from create.
   */
  private AccountFeedFragment_MembersInjector(Provider<LegacyAccountFeedImplementation.Factory> factoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider) {
    this.factoryProvider = factoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
  }

  @Override
  public void injectMembers(AccountFeedFragment instance) {
    // Runs in this fixed order and calls get on each provider every time, so whether the fragment
    // receives a fresh or a shared object depends on each provider's scope.
    injectLegacyImplementationFactory(instance, factoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
  }

  public static MembersInjector<AccountFeedFragment> create(
      Provider<LegacyAccountFeedImplementation.Factory> factoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider) {
    return new AccountFeedFragment_MembersInjector(factoryProvider, navigationHandlerProvider, postOnWallNavigationProvider);
  }

  /**
   * Static, so the field can be set from a value already in hand without an injector instance; the
   * annotation records the full name of the field this setter targets.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.legacyImplementationFactory")
  public static void injectLegacyImplementationFactory(AccountFeedFragment instance,
      LegacyAccountFeedImplementation.Factory factory) {
    instance.legacyImplementationFactory = factory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.navigationHandler")
  public static void injectNavigationHandler(AccountFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(AccountFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }
}
