/*
 * Dagger members injector that sets FriendsListFragment's navigationHandler field: create wraps a
 * provider, and injectMembers goes through injectFragment, which asks that provider for a value
 * and passes it to the static setter.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private FriendsListFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<FriendsListFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new FriendsListFragment_MembersInjector(navigationHandlerProvider);
  }

  @Override
  public void injectMembers(FriendsListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(FriendsListFragment instance) {
    // The provider is queried on every call, so injecting twice may assign a different handler,
    // depending on how the binding is scoped.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.follower.FriendsListFragment.navigationHandler")
  public static void injectNavigationHandler(FriendsListFragment instance,
      INavigationHandler navigationHandler) {
    // Direct field write, so the field must be visible from this package.
    instance.navigationHandler = navigationHandler;
  }
}
