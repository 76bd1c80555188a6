/*
 * Binds NavigationHandler to the INavigationHandler interface by passing an instance from the
 * stored provider to the Module singleton's provideNavigationHandler. The static proxy performs
 * the same conversion for callers that already hold a handler.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NavigationHandler_Module_NavigationHandler$app_releaseFactory implements Factory<INavigationHandler> {
  private final Provider<NavigationHandler> handlerProvider;

  private NavigationHandler_Module_NavigationHandler$app_releaseFactory(
      Provider<NavigationHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public INavigationHandler get() {
    // Each get() fetches a handler from the provider before converting it, so this factory caches
    // nothing.
    return proxyNavigationHandler(handlerProvider.get());
  }

  public static NavigationHandler_Module_NavigationHandler$app_releaseFactory create(
      Provider<NavigationHandler> handlerProvider) {
    return new NavigationHandler_Module_NavigationHandler$app_releaseFactory(handlerProvider);
  }

  public static INavigationHandler proxyNavigationHandler(NavigationHandler handler) {
    INavigationHandler navigationHandler = NavigationHandler.Module.INSTANCE.provideNavigationHandler(handler);
    // A null result stops here with a NullPointerException, so INavigationHandler consumers never
    // see null.
    Preconditions.checkNotNullFromProvides(navigationHandler);
    return navigationHandler;
  }
}
