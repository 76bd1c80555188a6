/*
 * Fills FriendFeedFragment's two injectable fields, legacyImplementationFactory and
 * navigationHandler, by assigning them directly. create is the only way to build the injector,
 * since its constructor is private. injectMembers then takes one value from each provider per call
 * and hands it to the matching static setter. The static setters can also set a single field
 * without providers.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class FriendFeedFragment_MembersInjector implements MembersInjector<FriendFeedFragment> {
  private final Provider<LegacyFriendFeedImplementation.Factory> legacyFriendFeedFactoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private FriendFeedFragment_MembersInjector(
      Provider<LegacyFriendFeedImplementation.Factory> legacyFriendFeedFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.legacyFriendFeedFactoryProvider = legacyFriendFeedFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public void injectMembers(FriendFeedFragment instance) {
    // Each call asks the providers again, so injecting the same fragment twice may replace both
    // fields with new objects.
    injectLegacyImplementationFactory(instance, legacyFriendFeedFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  public static MembersInjector<FriendFeedFragment> create(
      Provider<LegacyFriendFeedImplementation.Factory> legacyFriendFeedFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new FriendFeedFragment_MembersInjector(legacyFriendFeedFactoryProvider, navigationHandlerProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.navigationHandler")
  public static void injectNavigationHandler(FriendFeedFragment instance,
      INavigationHandler navigationHandler) {
    // Direct assignment requires the field to be visible from this package, so it cannot be
    // private in FriendFeedFragment.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.legacyImplementationFactory")
  public static void injectLegacyImplementationFactory(FriendFeedFragment instance,
      LegacyFriendFeedImplementation.Factory legacyImplementationFactory) {
    instance.legacyImplementationFactory = legacyImplementationFactory;
  }
}
